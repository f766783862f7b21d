package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout;

/**
 * A view binding for layout file <b>res/layout/horizontal_item_loading_more.xml</b>.
 *
 */
public final class HorizontalItemLoadingMoreBinding implements ViewBinding {
    /**
     * Root of the inflated item; bind casts to LinearLayout and fails with ClassCastException for
     * any other root type.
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
     *     <li><b>R.id.tvTopicCount</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTopicCount;

    /**
     * Private so that instances only come from bind, after frl and tvTopicCount are both found.
     */
    private HorizontalItemLoadingMoreBinding(@NonNull LinearLayout rootView,
            @NonNull FRelativeLayout frl, @NonNull TextView tvTopicCount) {
        this.rootView = rootView;
        this.frl = frl;
        this.tvTopicCount = tvTopicCount;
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
    public static HorizontalItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static HorizontalItemLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates detached and attaches manually, so bind always receives the item root and not
        // the parent.
        View view = inflater.inflate(R.layout.horizontal_item_loading_more, root, false);
        if (attachToRoot) {
            // A null root combined with attachToRoot true throws NullPointerException here.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link
     * HorizontalItemLoadingMoreBinding}.
     *
     * <p>The views in the given view hierarchy must include an identifier for the root and all the
     * views bound to this instance.
     *
     * @param rootView The root of an already inflated view hierarchy.
     *
     * @return A new instance of {@code HorizontalItemLoadingMoreBinding} bound to the given view
     * hierarchy.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static HorizontalItemLoadingMoreBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks out with id naming the missing view, which the
        // single throw below reports.
        missingId: {
            id = R.id.frl;
            FRelativeLayout frl = ViewBindings.findChildViewById(rootView, id);
            if (frl == null) {
                break missingId;
            }

            id = R.id.tvTopicCount;
            TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicCount == null) {
                break missingId;
            }

            return new HorizontalItemLoadingMoreBinding((LinearLayout) rootView, frl, tvTopicCount);
        }
        // Resolves the missing ID to its resource name for the message; an ID unknown to these
        // resources throws NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
