package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * A view binding for layout file <b>res/layout/fragment_welcome_6.xml</b>.
 *
 */
public final class FragmentWelcome6Binding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts to FrameLayout, so a different root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.idImageViewIconApp</b></li>
     * </ul>
     */
    @NonNull
    public final LottieAnimationView idImageViewIconApp;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.tvTitle_2</b></li>
     * </ul>
     */
    @NonNull
    public final TextView tvTitle2;

    /**
     * Private so that every instance comes from bind, after all required views are found non-null.
     */
    private FragmentWelcome6Binding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView idImageViewIconApp, @NonNull TextView tvTitle2) {
        this.rootView = rootView;
        this.idImageViewIconApp = idImageViewIconApp;
        this.tvTitle2 = tvTitle2;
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
    public static FragmentWelcome6Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static FragmentWelcome6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates detached and adds manually below, so the inflated root is what gets bound, not
        // the parent.
        View view = inflater.inflate(R.layout.fragment_welcome_6, root, false);
        if (attachToRoot) {
            // A null root with attachToRoot true throws NullPointerException here.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link
     * FragmentWelcome6Binding}.
     *
     * <p>The views in the given view hierarchy must include an identifier for the root and all the
     * views bound to this instance.
     *
     * @param rootView The root of an already inflated view hierarchy.
     *
     * @return A new instance of {@code FragmentWelcome6Binding} bound to the given view hierarchy.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static FragmentWelcome6Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing view breaks out with id set to that view's ID, which the single
        // error path then names.
        missingId: {
            id = R.id.idImageViewIconApp;
            LottieAnimationView idImageViewIconApp = ViewBindings.findChildViewById(rootView, id);
            if (idImageViewIconApp == null) {
                break missingId;
            }

            id = R.id.tvTitle_2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // Requires the root view itself to be a FrameLayout; the searches above only cover
            // descendants.
            return new FragmentWelcome6Binding((FrameLayout) rootView, idImageViewIconApp, tvTitle2);
        }
        // Resolves the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
