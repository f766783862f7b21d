/*
 * Maps the fragment_knowledge_map layout onto its ConstraintLayout root plus six required
 * children: a frame layout, a Lottie animation view, an image button, a relative layout, a
 * recycler view and a text view. inflate builds the view tree and passes its root to bind. bind
 * finds each child by id and either returns a binding whose fields are all non-null or throws for
 * the first one missing. The fields are final, so a binding points at the same views for its whole
 * lifetime.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentKnowledgeMapBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWaiting;

  @NonNull
  public final LottieAnimationView idLottieAnimationView;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvKnowledgeMap;

  @NonNull
  public final TextView tvOptions;

  /**
   * Private, so the only way to get an instance is through bind or inflate. Both reach it only
   * after all six lookups succeeded.
   */
  private FragmentKnowledgeMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWaiting, @NonNull LottieAnimationView idLottieAnimationView,
      @NonNull ImageButton imbFinish, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView rvKnowledgeMap, @NonNull TextView tvOptions) {
    this.rootView = rootView;
    this.flWaiting = flWaiting;
    this.idLottieAnimationView = idLottieAnimationView;
    this.imbFinish = imbFinish;
    this.relativeLayout = relativeLayout;
    this.rvKnowledgeMap = rvKnowledgeMap;
    this.tvOptions = tvOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate, with no parent and no attaching.
   */
  @NonNull
  public static FragmentKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. That step
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_knowledge_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKnowledgeMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids flWaiting, idLottieAnimationView, imbFinish and relativeLayout are also looked up by
    // other bindings. Each bind searches only below the rootView it is given, so reusing an id in
    // another layout cannot make it match a view from that layout. Checks run in field order, and
    // id is set before each search.
    missingId: {
      id = R.id.flWaiting;
      FrameLayout flWaiting = ViewBindings.findChildViewById(rootView, id);
      if (flWaiting == null) {
        break missingId;
      }

      id = R.id.idLottieAnimationView;
      LottieAnimationView idLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (idLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rvKnowledgeMap;
      RecyclerView rvKnowledgeMap = ViewBindings.findChildViewById(rootView, id);
      if (rvKnowledgeMap == null) {
        break missingId;
      }

      id = R.id.tvOptions;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      // Reached only after all six views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentKnowledgeMapBinding((ConstraintLayout) rootView, flWaiting,
          idLottieAnimationView, imbFinish, relativeLayout, rvKnowledgeMap, tvOptions);
    }
    // For example, a layout lacking tvOptions breaks at the last check with id set to that view's
    // id. The message then carries the tvOptions resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
