package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for layout file <b>res/layout/vertical_item.xml</b>.
 *
 */
public final class VerticalItemBinding implements ViewBinding {
    /**
     * Root of one subcategory block; the button, list, image and three labels are all required, so
     * none of the fields is ever null.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.btnMore</b></li>
     * </ul>
     */
    @NonNull
    public final Button btnMore;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.horizontalRv</b></li>
     * </ul>
     */
    @NonNull
    public final RecyclerView horizontalRv;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.ivSubcategory</b></li>
     * </ul>
     */
    @NonNull
    public final ShapeableImageView ivSubcategory;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.subcategoryText</b></li>
     * </ul>
     */
    @NonNull
    public final TextView subcategoryText;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.subcategoryTextTranslate</b></li>
     * </ul>
     */
    @NonNull
    public final TextView subcategoryTextTranslate;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvConfiguration</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvConfiguration;

    /**
     * Private, so instances exist only after bind has found every view.
     */
    private VerticalItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnMore, @NonNull RecyclerView horizontalRv, @NonNull ShapeableImageView ivSubcategory, @NonNull TextView subcategoryText, @NonNull TextView subcategoryTextTranslate, @NonNull TextView tvConfiguration) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.horizontalRv = horizontalRv;
        this.ivSubcategory = ivSubcategory;
        this.subcategoryText = subcategoryText;
        this.subcategoryTextTranslate = subcategoryTextTranslate;
        this.tvConfiguration = tvConfiguration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater}.
     */
    @NonNull
    public static VerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static VerticalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is passed to inflate only to resolve layout parameters; attaching is left to
        // addView below, so the view is added once.
        View view = inflater.inflate(R.layout.vertical_item, root, false);
        // attachToRoot true requires a non-null root; a null one throws at addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link VerticalItemBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static VerticalItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order here decides which ID the error names when several views are absent.
        missingId: {
            id = R.id.btnMore;
            Button btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.horizontalRv;
            // R.id.horizontalRv is the same app-wide ID that LoadMoreItemBinding uses; the search
            // stays under rootView, so the two layouts do not collide.
            RecyclerView horizontalRv = ViewBindings.findChildViewById(rootView, id);
            if (horizontalRv == null) {
                break missingId;
            }

            id = R.id.ivSubcategory;
            // ivSubcategory must be declared as a ShapeableImageView or a subclass, or this
            // assignment throws ClassCastException.
            ShapeableImageView ivSubcategory = ViewBindings.findChildViewById(rootView, id);
            if (ivSubcategory == null) {
                break missingId;
            }

            id = R.id.subcategoryText;
            TextView subcategoryText = ViewBindings.findChildViewById(rootView, id);
            if (subcategoryText == null) {
                break missingId;
            }

            id = R.id.subcategoryTextTranslate;
            TextView subcategoryTextTranslate = ViewBindings.findChildViewById(rootView, id);
            if (subcategoryTextTranslate == null) {
                break missingId;
            }

            id = R.id.tvConfiguration;
            TextView tvConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (tvConfiguration == null) {
                break missingId;
            }

            // rootView must be the LinearLayout root of vertical_item, not a container around it,
            // or the cast throws.
            return new VerticalItemBinding((LinearLayout) rootView, btnMore, horizontalRv, ivSubcategory, subcategoryText, subcategoryTextTranslate, tvConfiguration);
        }
        // getResourceName turns the ID into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
