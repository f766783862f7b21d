/*
 * Binds the activity_intro layout: its ConstraintLayout root plus back and next buttons, a
 * ViewPager2, a CircleIndicator3 and the LinearLayout lvIndicator, each held in a non-null final
 * field. Callers get an instance from inflate, which builds the view tree and passes it to bind,
 * or from bind directly on a tree that is already inflated. bind looks up the five ids in a fixed
 * order and throws on the first one absent, so any binding it returns has every field set.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tortator.software.en30000wordwithpicture.R;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final LinearLayout lvIndicator;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only through bind, which has already checked that every argument
   * was found under the root.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnNext, @NonNull CircleIndicator3 indicator,
      @NonNull LinearLayout lvIndicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.indicator = indicator;
    this.lvIndicator = lvIndicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is left to the addView call that follows,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported. If both btnNext and viewPager2 are absent,
    // the break after btnNext fires first, so only btnNext appears in the message.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.lvIndicator;
      LinearLayout lvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lvIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityIntroBinding((ConstraintLayout) rootView, btnBack, btnNext, indicator,
          lvIndicator, viewPager2);
    }
    // id still holds the last value assigned before the break, which is the id of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
