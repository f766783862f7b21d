/*
 * Binds the topic vocabulary layout. Its root ConstraintLayout is exposed both through getRoot and
 * as the public bg field, alongside a FragmentContainerView and a RecyclerView found by id.
 * inflate loads R.layout.fragment_topic_vocab detached, attaches it to parent only when asked, and
 * calls bind. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentTopicVocabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bg;

    @NonNull
    public final FragmentContainerView containerTopicVocab;

    @NonNull
    public final RecyclerView verticalRvTopic;

    private FragmentTopicVocabBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
            @NonNull FragmentContainerView containerTopicVocab, @NonNull RecyclerView verticalRvTopic) {
        this.rootView = rootView;
        this.bg = bg;
        this.containerTopicVocab = containerTopicVocab;
        this.verticalRvTopic = verticalRvTopic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicVocabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicVocabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout's own root; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_topic_vocab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicVocabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // bg is the root itself rather than a looked-up child, so bg and rootView are the same
            // object. Casting it first means a root that is not a ConstraintLayout fails with
            // ClassCastException before any child id is checked.
            ConstraintLayout bg = (ConstraintLayout) rootView;

            id = R.id.container_topic_vocab;
            FragmentContainerView containerTopicVocab = ViewBindings.findChildViewById(rootView, id);
            if (containerTopicVocab == null) {
                break missingId;
            }

            id = R.id.verticalRvTopic;
            RecyclerView verticalRvTopic = ViewBindings.findChildViewById(rootView, id);
            if (verticalRvTopic == null) {
                break missingId;
            }

            // rootView is cast again here; this cast cannot fail at this point because the same
            // cast already succeeded for bg.
            return new FragmentTopicVocabBinding((ConstraintLayout) rootView, bg, containerTopicVocab,
                    verticalRvTopic);
        }
        // Reached only after a break, so id holds either the container's or the RecyclerView's id,
        // whichever was found missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
