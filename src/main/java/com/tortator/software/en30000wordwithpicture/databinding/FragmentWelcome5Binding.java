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
 * A view binding for layout file <b>res/layout/fragment_welcome_5.xml</b>.
 *
 */
public final class FragmentWelcome5Binding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the passed view to FrameLayout,
     * so a layout whose root is another type fails with ClassCastException.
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
     * Private so that every instance comes from bind, which has already checked that no view is
     * null.
     */
    private FragmentWelcome5Binding(@NonNull FrameLayout rootView,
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
    public static FragmentWelcome5Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from the XML root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static FragmentWelcome5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false and adds the view by hand below, so the returned
        // view is the layout root and not the parent; root still supplies layout params.
        View view = inflater.inflate(R.layout.fragment_welcome_5, root, false);
        if (attachToRoot) {
            // If attachToRoot is true, root must not be null or this throws NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link
     * FragmentWelcome5Binding}.
     *
     * <p>The views in the given view hierarchy must include an identifier for the root and all the
     * views bound to this instance.
     *
     * @param rootView The root of an already inflated view hierarchy.
     *
     * @return A new instance of {@code FragmentWelcome5Binding} bound to the given view hierarchy.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static FragmentWelcome5Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the missing view's
        // ID, so one throw site reports whichever view was absent first.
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

            // The cast needs the root itself to be a FrameLayout; the child lookups do not check
            // this.
            return new FragmentWelcome5Binding((FrameLayout) rootView, idImageViewIconApp, tvTitle2);
        }
        // getResourceName turns the numeric ID into a readable name for the message; it throws
        // NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
