/*
 * Binds the activity_navigation layout: a ConstraintLayout root and eleven required child views.
 * These are a BottomNavigationView, a FragmentContainerView, a FrameLayout, a second
 * ConstraintLayout, four TextViews, an ImageView, a ShapeableImageView and a LinearLayout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each id in field
 * order and builds the binding only if all eleven are found; otherwise it throws
 * NullPointerException with the name of the first id missing. The binding holds no state beyond
 * these final view references.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView containerNavigationActivity;

  @NonNull
  public final FrameLayout flAds;

  /**
   * A second ConstraintLayout besides the root. The result of findChildViewById is cast to this
   * type when assigned in bind, so a different view class under this id throws ClassCastException
   * there.
   */
  @NonNull
  public final ConstraintLayout flIntroAPP;

  @NonNull
  public final TextView idContentFrom;

  @NonNull
  public final TextView idDetail;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeableImageView ivIconAds;

  @NonNull
  public final LinearLayout llContentAds;

  @NonNull
  public final TextView tvDescriptionAd;

  @NonNull
  public final TextView tvTitleAd;

  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull FragmentContainerView containerNavigationActivity, @NonNull FrameLayout flAds,
      @NonNull ConstraintLayout flIntroAPP, @NonNull TextView idContentFrom,
      @NonNull TextView idDetail, @NonNull ImageView imageView,
      @NonNull ShapeableImageView ivIconAds, @NonNull LinearLayout llContentAds,
      @NonNull TextView tvDescriptionAd, @NonNull TextView tvTitleAd) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.containerNavigationActivity = containerNavigationActivity;
    this.flAds = flAds;
    this.flIntroAPP = flIntroAPP;
    this.idContentFrom = idContentFrom;
    this.idDetail = idDetail;
    this.imageView = imageView;
    this.ivIconAds = ivIconAds;
    this.llContentAds = llContentAds;
    this.tvDescriptionAd = tvDescriptionAd;
    this.tvTitleAd = tvTitleAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the returned view is the
    // layout root and not parent; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides what is reported. If both flAds and tvTitleAd are missing, the
    // break after flAds fires first and only flAds is named.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container_navigation_activity;
      // Only finds the FragmentContainerView. Which fragment it shows, if any, is not set anywhere
      // in this binding.
      FragmentContainerView containerNavigationActivity = ViewBindings.findChildViewById(rootView, id);
      if (containerNavigationActivity == null) {
        break missingId;
      }

      id = R.id.flAds;
      FrameLayout flAds = ViewBindings.findChildViewById(rootView, id);
      if (flAds == null) {
        break missingId;
      }

      id = R.id.flIntroAPP;
      ConstraintLayout flIntroAPP = ViewBindings.findChildViewById(rootView, id);
      if (flIntroAPP == null) {
        break missingId;
      }

      id = R.id.idContentFrom;
      TextView idContentFrom = ViewBindings.findChildViewById(rootView, id);
      if (idContentFrom == null) {
        break missingId;
      }

      id = R.id.idDetail;
      TextView idDetail = ViewBindings.findChildViewById(rootView, id);
      if (idDetail == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivIconAds;
      ShapeableImageView ivIconAds = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAds == null) {
        break missingId;
      }

      id = R.id.llContentAds;
      LinearLayout llContentAds = ViewBindings.findChildViewById(rootView, id);
      if (llContentAds == null) {
        break missingId;
      }

      id = R.id.tvDescriptionAd;
      TextView tvDescriptionAd = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionAd == null) {
        break missingId;
      }

      id = R.id.tvTitleAd;
      TextView tvTitleAd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAd == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast then needs the layout's root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, bottomNavigation,
          containerNavigationActivity, flAds, flIntroAPP, idContentFrom, idDetail, imageView,
          ivIconAds, llContentAds, tvDescriptionAd, tvTitleAd);
    }
    // id is the value assigned just before the break, so the message names the view that was
    // absent, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
