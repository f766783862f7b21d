package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for layout file <b>res/layout/fragment_collection_vocab.xml</b>.
 *
 */
public final class FragmentCollectionVocabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.container_collection_vocab</b></li>
     * </ul>
     */
    @NonNull
    public final FragmentContainerView containerCollectionVocab;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.flWaiting</b></li>
     * </ul>
     */
    @NonNull
    public final FrameLayout flWaiting;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.idLottieAnimationView</b></li>
     * </ul>
     */
    @NonNull
    public final LottieAnimationView idLottieAnimationView;

    /**
     * Field view binding for view with ID:
     *
     * <ul>
     *     <li><b>R.id.verticalRvTopic</b></li>
     * </ul>
     */
    @NonNull
    public final RecyclerView verticalRvTopic;

    private FragmentCollectionVocabBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView containerCollectionVocab, @NonNull FrameLayout flWaiting, @NonNull LottieAnimationView idLottieAnimationView, @NonNull RecyclerView verticalRvTopic) {
        this.rootView = rootView;
        this.containerCollectionVocab = containerCollectionVocab;
        this.flWaiting = flWaiting;
        this.idLottieAnimationView = idLottieAnimationView;
        this.verticalRvTopic = verticalRvTopic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater}.
     */
    @NonNull
    public static FragmentCollectionVocabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null root, the layout_* attributes of the ConstraintLayout root are ignored.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of layout from the given {@link LayoutInflater} into the given root. If
     * {@code attachToRoot} is {@code true}, adds the newly-inflated root to the root.
     */
    @NonNull
    public static FragmentCollectionVocabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is passed so that layout params are resolved, but the view is not attached by
        // inflate. With attachToRoot true and a null root, addView throws.
        View view = inflater.inflate(R.layout.fragment_collection_vocab, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds existing views within the given view hierarchy to a new instance of {@link FragmentCollectionVocabBinding}.
     *
     * @throws NullPointerException If any required views is not allowed to be null.
     */
    @NonNull
    public static FragmentCollectionVocabBinding bind(@NonNull View rootView) {
        int id;
        // Views are checked in field order. When several are absent, the exception names the first
        // of them.
        missingId: {
            // The id keeps its snake_case form, and the field name is the camel-case form of it.
            // Renaming the id in the layout means renaming it here too.
            id = R.id.container_collection_vocab;
            FragmentContainerView containerCollectionVocab = ViewBindings.findChildViewById(rootView, id);
            if (containerCollectionVocab == null) {
                break missingId;
            }

            id = R.id.flWaiting;
            FrameLayout flWaiting = ViewBindings.findChildViewById(rootView, id);
            if (flWaiting == null) {
                break missingId;
            }

            id = R.id.idLottieAnimationView;
            // The view under this id must be a LottieAnimationView, or the assignment throws
            // ClassCastException.
            LottieAnimationView idLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (idLottieAnimationView == null) {
                break missingId;
            }

            id = R.id.verticalRvTopic;
            RecyclerView verticalRvTopic = ViewBindings.findChildViewById(rootView, id);
            if (verticalRvTopic == null) {
                break missingId;
            }

            // The root of fragment_collection_vocab must be a ConstraintLayout for this cast.
            return new FragmentCollectionVocabBinding((ConstraintLayout) rootView, containerCollectionVocab, flWaiting, idLottieAnimationView, verticalRvTopic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
