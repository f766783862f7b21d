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

/**
 * A view binding for layout file <b>res/layout/item_title.xml</b>.
 *
 */
public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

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
     * Private, so instances come only from bind, which has already checked that tvTitle exists.
     */
    private ItemTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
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
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing false here and adding below means the view is added once, and only when asked; a
        // null root with attachToRoot true throws at addView.
        View view = inflater.inflate(R.layout.item_title, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link ItemTitleBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        int id;
        // If tvTitle is absent, the block is left with id still set, so the error can name it.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root of item_title must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ItemTitleBinding((LinearLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
