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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for layout file <b>res/layout/row_item_topic.xml</b>.
 *
 */
public final class RowItemTopicBinding implements ViewBinding {
    /**
     * Root of one topic row; bind checks all six views, so none of the public fields is null after
     * construction.
     */
    @NonNull
    private final LinearLayout rootView;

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
     *     <li><b>R.id.tvRow</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvRow;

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
     *     <li><b>R.id.tvTitleTranslate</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitleTranslate;

    /**
     * Private, so bind is the only way in and every argument has already been checked.
     */
    private RowItemTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock, @NonNull ShapeableImageView ivTopic, @NonNull ProgressBar pbProgress, @NonNull TextView tvRow, @NonNull TextView tvTitle, @NonNull TextView tvTitleTranslate) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.ivTopic = ivTopic;
        this.pbProgress = pbProgress;
        this.tvRow = tvRow;
        this.tvTitle = tvTitle;
        this.tvTitleTranslate = tvTitleTranslate;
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
    public static RowItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static RowItemTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is passed only so the row's layout parameters resolve; the view is added below,
        // at most once.
        View view = inflater.inflate(R.layout.row_item_topic, root, false);
        // attachToRoot true needs a non-null root, or addView throws NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link RowItemTopicBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static RowItemTopicBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break reports the first missing view in this
        // order.
        missingId: {
            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ivTopic;
            // The result is assigned as a ShapeableImageView, so ivTopic must be declared with
            // that class or a subclass; a plain ImageView throws ClassCastException.
            ShapeableImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
            if (ivTopic == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            // pbProgress must be a ProgressBar for the same reason; an ID match alone is not
            // enough.
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvRow;
            TextView tvRow = ViewBindings.findChildViewById(rootView, id);
            if (tvRow == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // R.id.tvTitle is the same app-wide ID used by ItemTitleBinding; the search is scoped
            // under rootView, so the two layouts do not clash.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleTranslate;
            TextView tvTitleTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTranslate == null) {
                break missingId;
            }

            // The root of row_item_topic must be a LinearLayout, or this cast fails.
            return new RowItemTopicBinding((LinearLayout) rootView, ivLock, ivTopic, pbProgress, tvRow, tvTitle, tvTitleTranslate);
        }
        // The message carries the resource name of the missing ID, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
