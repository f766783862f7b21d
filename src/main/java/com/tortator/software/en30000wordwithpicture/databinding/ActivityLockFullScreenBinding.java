/*
 * Binds the activity_lock_full_screen layout. It exposes the ConstraintLayout root and fourteen
 * required child views: a finish button, a FrameLayout container, seven ImageButtons, an ads
 * LinearLayout, three RelativeLayouts and a ViewPager2. Control runs from either inflate overload
 * into bind, which resolves each id once, in field order, and builds the binding only when all
 * fourteen are present. The fields are final, so a binding keeps pointing at the same views for
 * its whole life, and a new view tree needs a new inflate or bind.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tortator.software.en30000wordwithpicture.R;

public final class ActivityLockFullScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final FrameLayout containerLockFullScreen;

  @NonNull
  public final ImageButton imbAutoPageSlider;

  @NonNull
  public final ImageButton imbAutoPlayAudio;

  @NonNull
  public final ImageButton imbBackPage;

  @NonNull
  public final ImageButton imbCamera;

  @NonNull
  public final ImageButton imbFlashLight;

  @NonNull
  public final ImageButton imbNextPage;

  @NonNull
  public final ImageButton imbUpgrade;

  @NonNull
  public final LinearLayout llContentAds;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final RelativeLayout rlUnlock;

  @NonNull
  public final ViewPager2 viewPagerLockFullScreen;

  /**
   * Takes the fourteen views by position. Seven of them are ImageButtons, so swapping two of those
   * arguments still compiles but binds the wrong views; the order here must match the call in
   * bind.
   */
  private ActivityLockFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish, @NonNull FrameLayout containerLockFullScreen,
      @NonNull ImageButton imbAutoPageSlider, @NonNull ImageButton imbAutoPlayAudio,
      @NonNull ImageButton imbBackPage, @NonNull ImageButton imbCamera,
      @NonNull ImageButton imbFlashLight, @NonNull ImageButton imbNextPage,
      @NonNull ImageButton imbUpgrade, @NonNull LinearLayout llContentAds,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlTool,
      @NonNull RelativeLayout rlUnlock, @NonNull ViewPager2 viewPagerLockFullScreen) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.containerLockFullScreen = containerLockFullScreen;
    this.imbAutoPageSlider = imbAutoPageSlider;
    this.imbAutoPlayAudio = imbAutoPlayAudio;
    this.imbBackPage = imbBackPage;
    this.imbCamera = imbCamera;
    this.imbFlashLight = imbFlashLight;
    this.imbNextPage = imbNextPage;
    this.imbUpgrade = imbUpgrade;
    this.llContentAds = llContentAds;
    this.relativeLayout = relativeLayout;
    this.rlTool = rlTool;
    this.rlUnlock = rlUnlock;
    this.viewPagerLockFullScreen = viewPagerLockFullScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root has no parent layout params, and the
    // caller must put getRoot into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params suited
    // to parent without adding the view. Attaching happens only through the explicit addView, when
    // requested.
    View root = inflater.inflate(R.layout.activity_lock_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockFullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups stop at the first gap. If imbCamera is missing, the five lookups before it succeed,
    // id is left at R.id.imbCamera, and the eight lookups after it never run.
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The lookup uses the resource id container_lock_full_screen, not the field name, so
      // renaming the field leaves binding unchanged, while renaming the id in the layout breaks
      // this lookup.
      id = R.id.container_lock_full_screen;
      FrameLayout containerLockFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (containerLockFullScreen == null) {
        break missingId;
      }

      id = R.id.imbAutoPageSlider;
      ImageButton imbAutoPageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imbAutoPageSlider == null) {
        break missingId;
      }

      id = R.id.imbAutoPlayAudio;
      ImageButton imbAutoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (imbAutoPlayAudio == null) {
        break missingId;
      }

      id = R.id.imbBackPage;
      ImageButton imbBackPage = ViewBindings.findChildViewById(rootView, id);
      if (imbBackPage == null) {
        break missingId;
      }

      id = R.id.imbCamera;
      ImageButton imbCamera = ViewBindings.findChildViewById(rootView, id);
      if (imbCamera == null) {
        break missingId;
      }

      id = R.id.imbFlashLight;
      ImageButton imbFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (imbFlashLight == null) {
        break missingId;
      }

      id = R.id.imbNextPage;
      ImageButton imbNextPage = ViewBindings.findChildViewById(rootView, id);
      if (imbNextPage == null) {
        break missingId;
      }

      id = R.id.imbUpgrade;
      ImageButton imbUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (imbUpgrade == null) {
        break missingId;
      }

      id = R.id.llContentAds;
      LinearLayout llContentAds = ViewBindings.findChildViewById(rootView, id);
      if (llContentAds == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlTool;
      RelativeLayout rlTool = ViewBindings.findChildViewById(rootView, id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.rlUnlock;
      RelativeLayout rlUnlock = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlock == null) {
        break missingId;
      }

      id = R.id.viewPagerLockFullScreen;
      ViewPager2 viewPagerLockFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLockFullScreen == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast then needs the layout root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new ActivityLockFullScreenBinding((ConstraintLayout) rootView, btnFinish,
          containerLockFullScreen, imbAutoPageSlider, imbAutoPlayAudio, imbBackPage, imbCamera,
          imbFlashLight, imbNextPage, imbUpgrade, llContentAds, relativeLayout, rlTool, rlUnlock,
          viewPagerLockFullScreen);
    }
    // Turns the numeric id left by the break into its package:id/name resource name, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
