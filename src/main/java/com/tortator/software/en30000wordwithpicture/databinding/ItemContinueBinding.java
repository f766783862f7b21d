package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * A view binding for layout file <b>res/layout/item_continue.xml</b>.
 *
 */
public final class ItemContinueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.btnContinue</b></li>
     * </ul>
     */
    @NonNull
    public final Button btnContinue;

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
     * Same set of views as ItemCollectionContinueBinding, but built from item_continue, so the two
     * layouts must keep these ids and types in step with their own binding.
     */
    private ItemContinueBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull ShapeableImageView ivTopic, @NonNull ProgressBar pbProgress, @NonNull TextView tvTitle, @NonNull TextView tvTranslate, @NonNull TextView tvWordsCount) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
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
    public static ItemContinueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static ItemContinueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing false keeps the returned view as the layout root rather than root; root, if
        // given, only shapes the layout params.
        View view = inflater.inflate(R.layout.item_continue, root, false);
        if (attachToRoot) {
            // A null root with attachToRoot true throws NullPointerException here.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link ItemContinueBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static ItemContinueBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early on the first null, leaving id set to that view's id for the error
        // message.
        missingId: {
            id = R.id.btnContinue;
            // The root itself is not matched; only views beneath it are. A matching id on a view
            // of another type throws ClassCastException.
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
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

            // The layout root must be a LinearLayout for this cast to succeed.
            return new ItemContinueBinding((LinearLayout) rootView, btnContinue, ivTopic, pbProgress, tvTitle, tvTranslate, tvWordsCount);
        }
        // Only the first missing view is reported; later ones are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
