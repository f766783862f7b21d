package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

/**
 * A view binding for layout file <b>res/layout/load_more_item.xml</b>.
 *
 */
public final class LoadMoreItemBinding implements ViewBinding {
    /**
     * Root of the load-more row; the RecyclerView, finish button and label are fixed at
     * construction and never null.
     */
    @NonNull
    private final LinearLayout rootView;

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
     *     <li><b>R.id.ivFinish</b></li>
     * </ul>
     */
    @NonNull
    public final ImageButton ivFinish;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.subcategoryText</b></li>
     * </ul>
     */
    @NonNull
    public final TextView subcategoryText;

    private LoadMoreItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView horizontalRv, @NonNull ImageButton ivFinish, @NonNull TextView subcategoryText) {
        this.rootView = rootView;
        this.horizontalRv = horizontalRv;
        this.ivFinish = ivFinish;
        this.subcategoryText = subcategoryText;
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
    public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is given to inflate only to resolve layout parameters; attaching stays with the
        // explicit addView, so it happens at most once.
        View view = inflater.inflate(R.layout.load_more_item, root, false);
        // attachToRoot true requires a non-null root; a null one throws at addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link LoadMoreItemBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static LoadMoreItemBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order horizontalRv, ivFinish, subcategoryText decides which ID the error
        // names when more than one is absent.
        missingId: {
            id = R.id.horizontalRv;
            // The generic lookup is cast by this assignment, so a view with this ID that is not a
            // RecyclerView throws ClassCastException.
            RecyclerView horizontalRv = ViewBindings.findChildViewById(rootView, id);
            if (horizontalRv == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            ImageButton ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.subcategoryText;
            TextView subcategoryText = ViewBindings.findChildViewById(rootView, id);
            if (subcategoryText == null) {
                break missingId;
            }

            // rootView must be the LinearLayout root of load_more_item, or the cast fails.
            return new LoadMoreItemBinding((LinearLayout) rootView, horizontalRv, ivFinish, subcategoryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
