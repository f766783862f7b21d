/*
 * Binds the activity_lock_screen layout, whose root is a RelativeLayout, to ten typed child views:
 * two buttons, a ShapeableImageView, two LinearLayouts and five TextViews. Either inflate overload
 * builds the view tree from the layout resource and hands it to bind. bind resolves the ids in
 * field order and either returns a binding with every field filled or throws, naming the first id
 * it could not find. getRoot returns the same view object that bind received.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityLockScreenBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than ConstraintLayout, so getRoot narrows the ViewBinding
   * return type and callers get a RelativeLayout without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAlreadyKnew;

  @NonNull
  public final Button btnShouldLearn;

  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvTitleDescription;

  @NonNull
  public final TextView tvTitleExample;

  @NonNull
  public final TextView tvWord;

  /**
   * Arguments arrive in the same order as the lookups in bind. Five are TextViews, so a swapped
   * pair would compile but bind the wrong text views.
   */
  private ActivityLockScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAlreadyKnew, @NonNull Button btnShouldLearn,
      @NonNull ShapeableImageView ivImage, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvExample, @NonNull TextView tvTitleDescription,
      @NonNull TextView tvTitleExample, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.btnAlreadyKnew = btnAlreadyKnew;
    this.btnShouldLearn = btnShouldLearn;
    this.ivImage = ivImage;
    this.llButtons = llButtons;
    this.llDescription = llDescription;
    this.tvDescription = tvDescription;
    this.tvExample = tvExample;
    this.tvTitleDescription = tvTitleDescription;
    this.tvTitleExample = tvTitleExample;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent. parent only supplies layout params,
    // and attaching happens through the explicit addView, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first gap. If tvExample and tvWord are both
    // absent, the check after tvExample breaks first, so only tvExample is reported and
    // tvTitleDescription onward are never looked up.
    missingId: {
      id = R.id.btnAlreadyKnew;
      Button btnAlreadyKnew = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyKnew == null) {
        break missingId;
      }

      id = R.id.btnShouldLearn;
      Button btnShouldLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnShouldLearn == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleExample;
      TextView tvTitleExample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExample == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException even though every child view was found.
      return new ActivityLockScreenBinding((RelativeLayout) rootView, btnAlreadyKnew,
          btnShouldLearn, ivImage, llButtons, llDescription, tvDescription, tvExample,
          tvTitleDescription, tvTitleExample, tvWord);
    }
    // id holds the missing view's id at this point, and getResourceName turns it into
    // package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
