package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for layout file <b>res/layout/horizontal_item.xml</b>.
 *
 */
public final class HorizontalItemBinding implements ViewBinding {
    /**
     * Root of the inflated item; bind casts to LinearLayout, so another root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.frl</b></li>
     * </ul>
     */
    @NonNull
    public final FRelativeLayout frl;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.imgOneRate</b></li>
     * </ul>
     */
    @NonNull
    public final ImageView imgOneRate;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.imgThreeRate</b></li>
     * </ul>
     */
    @NonNull
    public final ImageView imgThreeRate;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.imgTwoRate</b></li>
     * </ul>
     */
    @NonNull
    public final ImageView imgTwoRate;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.ivLock</b></li>
     * </ul>
     */
    @NonNull
    public final ImageView ivLock;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.ivTopic</b></li>
     * </ul>
     */
    @NonNull
    public final ShapeableImageView ivTopic;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.pbProgress</b></li>
     * </ul>
     */
    @NonNull
    public final ProgressBar pbProgress;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTitle</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTranslate</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTranslate;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvWordsCount</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvWordsCount;

    /**
     * Private so that instances only come from bind, after all ten child views are found non-null.
     */
    private HorizontalItemBinding(@NonNull LinearLayout rootView, @NonNull FRelativeLayout frl,
            @NonNull ImageView imgOneRate, @NonNull ImageView imgThreeRate,
            @NonNull ImageView imgTwoRate, @NonNull ImageView ivLock,
            @NonNull ShapeableImageView ivTopic, @NonNull ProgressBar pbProgress,
            @NonNull TextView tvTitle, @NonNull TextView tvTranslate, @NonNull TextView tvWordsCount) {
        this.rootView = rootView;
        this.frl = frl;
        this.imgOneRate = imgOneRate;
        this.imgThreeRate = imgThreeRate;
        this.imgTwoRate = imgTwoRate;
        this.ivLock = ivLock;
        this.ivTopic = ivTopic;
        this.pbProgress = pbProgress;
        this.tvTitle = tvTitle;
        this.tvTranslate = tvTranslate;
        this.tvWordsCount = tvWordsCount;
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
    public static HorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against a
        // container; list adapters usually pass the parent through the other overload.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static HorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates detached, using root only for layout params, and adds manually below, so the
        // bound view is the item root.
        View view = inflater.inflate(R.layout.horizontal_item, root, false);
        if (attachToRoot) {
            // Requires a non-null root when attachToRoot is true. A RecyclerView adapter must pass
            // false, because the list attaches the item view itself.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link
     * HorizontalItemBinding}.
     *
     * <p>The views in the given view hierarchy must include an identifier for the root and all the
     * views bound to this instance.
     *
     * @param rootView The root of an already inflated view hierarchy.
     *
     * @return A new instance of {@code HorizontalItemBinding} bound to the given view hierarchy.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static HorizontalItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: the first missing view breaks out with id set to its ID, so the error
        // names only that view.
        missingId: {
            id = R.id.frl;
            FRelativeLayout frl = ViewBindings.findChildViewById(rootView, id);
            if (frl == null) {
                break missingId;
            }

            id = R.id.imgOneRate;
            ImageView imgOneRate = ViewBindings.findChildViewById(rootView, id);
            if (imgOneRate == null) {
                break missingId;
            }

            id = R.id.imgThreeRate;
            ImageView imgThreeRate = ViewBindings.findChildViewById(rootView, id);
            if (imgThreeRate == null) {
                break missingId;
            }

            id = R.id.imgTwoRate;
            ImageView imgTwoRate = ViewBindings.findChildViewById(rootView, id);
            if (imgTwoRate == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ivTopic;
            ShapeableImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
            if (ivTopic == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTranslate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }

            id = R.id.tvWordsCount;
            TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWordsCount == null) {
                break missingId;
            }

            // Cast requires the layout root itself to be a LinearLayout; the lookups check only
            // descendants.
            return new HorizontalItemBinding((LinearLayout) rootView, frl, imgOneRate, imgThreeRate,
                    imgTwoRate, ivLock, ivTopic, pbProgress, tvTitle, tvTranslate, tvWordsCount);
        }
        // Turns the failing numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
