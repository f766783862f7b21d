package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

/**
 * A view binding for layout file <b>res/layout/progress_loading.xml</b>.
 *
 */
public final class ProgressLoadingBinding implements ViewBinding {
    /**
     * A FrameLayout root holding one required progress bar.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressbar;

    private ProgressLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater}.
     */
    @NonNull
    public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root only supplies layout parameters here; it must be non-null if attachToRoot is
        // true.
        View view = inflater.inflate(R.layout.progress_loading, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link ProgressLoadingBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static ProgressLoadingBinding bind(@NonNull View rootView) {
        // With only one view the check is done inline instead of in a labeled block; a missing
        // view still ends in the same exception.
        int id = R.id.progressbar;
        ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
        if (progressbar == null) {
            // The numeric ID is turned into its resource name, so the message says which view is
            // absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must be the FrameLayout root of progress_loading, or the cast throws
        // ClassCastException.
        return new ProgressLoadingBinding((FrameLayout) rootView, progressbar);
    }
}
