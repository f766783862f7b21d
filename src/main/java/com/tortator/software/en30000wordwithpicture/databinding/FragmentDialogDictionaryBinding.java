/*
 * Binds the fragment_dialog_dictionary layout, a RelativeLayout with an upgrade button, finish and
 * settings image buttons, a TabLayout and a ViewPager2, to typed fields. inflate creates the
 * layout and hands it to bind. bind looks up the five children in order and returns a binding only
 * when all of them exist; otherwise it throws with the name of the first one missing.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * Binding for res/layout/fragment_dialog_dictionary.xml, written by hand in the style of the generated ones.
 */
public final class FragmentDialogDictionaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final ImageButton imbSettings;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after checking every view, so none of the final fields is null.
   */
  private FragmentDialogDictionaryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpgrade,
      @NonNull ImageButton imbFinish,
      @NonNull ImageButton imbSettings,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.imbFinish = imbFinish;
    this.imbSettings = imbSettings;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the new root; when attachToParent is true
    // the root is added below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDictionaryBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned right before each lookup, a break leaves it holding the failing id.
    // With tabLayout and viewPager both absent, the message names tabLayout, the earlier check.
    missingId: {
      id = R.id.btnUpgrade;
      Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.imbSettings;
      ImageButton imbSettings = ViewBindings.findChildViewById(rootView, id);
      if (imbSettings == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new FragmentDialogDictionaryBinding((RelativeLayout) rootView, btnUpgrade, imbFinish, imbSettings, tabLayout, viewPager);
    }
    // getResourceName maps the id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
