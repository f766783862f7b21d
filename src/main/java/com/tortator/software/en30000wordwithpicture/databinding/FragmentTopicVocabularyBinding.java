/*
 * Wraps the fragment_topic_vocabulary layout, either inflating it or taking an already inflated
 * root, and finds thirteen required child views by ID. It exposes them as final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, the only place lookups happen. A
 * binding object therefore exists only when every required view was found; otherwise bind throws
 * before the constructor runs.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentTopicVocabularyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private so callers reach it only through getRoot, which returns
   * it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once from a lookup in bind that has already passed its
   * null check, so callers can use these fields without null checks for the life of the binding.
   */
  @NonNull
  public final FragmentContainerView containerTopicVocabulary;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageButton imbAutoPlayAudio;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final ImageButton imbShowHideChart;

  @NonNull
  public final LinearLayout llContentAds;

  @NonNull
  public final LottieAnimationView ltAnimation;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final RelativeLayout rlUpgrade;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final ViewPager2 viewPagerTopicVocabulary;

  /**
   * Private so instances come only from bind, which passes views in parameter order. Adding a view
   * means adding a field, a parameter, an assignment and a lookup together.
   */
  private FragmentTopicVocabularyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerTopicVocabulary,
      @NonNull FloatingActionButton floatingActionButton, @NonNull ImageButton imbAutoPlayAudio,
      @NonNull ImageButton imbFinish, @NonNull ImageButton imbShowHideChart,
      @NonNull LinearLayout llContentAds, @NonNull LottieAnimationView ltAnimation,
      @NonNull PieChart pieChart, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rlChart, @NonNull RelativeLayout rlUpgrade,
      @NonNull TextView tvTopicTitle, @NonNull ViewPager2 viewPagerTopicVocabulary) {
    this.rootView = rootView;
    this.containerTopicVocabulary = containerTopicVocabulary;
    this.floatingActionButton = floatingActionButton;
    this.imbAutoPlayAudio = imbAutoPlayAudio;
    this.imbFinish = imbFinish;
    this.imbShowHideChart = imbShowHideChart;
    this.llContentAds = llContentAds;
    this.ltAnimation = ltAnimation;
    this.pieChart = pieChart;
    this.relativeLayout = relativeLayout;
    this.rlChart = rlChart;
    this.rlUpgrade = rlUpgrade;
    this.tvTopicTitle = tvTopicTitle;
    this.viewPagerTopicVocabulary = viewPagerTopicVocabulary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root's layout attributes get no
   * parent to resolve against and the caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static FragmentTopicVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  @NonNull
  public static FragmentTopicVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the layout's own root rather than
    // the parent, which is what bind needs. The parent only supplies layout params here, and
    // attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.fragment_topic_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views under rootView in a fixed order and stops at the first one not
   * found. For example, if imbFinish is missing, id still holds R.id.imbFinish at the break and
   * the later lookups are skipped.
   */
  @NonNull
  public static FragmentTopicVocabularyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break is the only way to reach the throw below; the success
    // path always ends in the return inside it.
    missingId: {
      id = R.id.container_topic_vocabulary;
      FragmentContainerView containerTopicVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (containerTopicVocabulary == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.imbAutoPlayAudio;
      ImageButton imbAutoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (imbAutoPlayAudio == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.imbShowHideChart;
      ImageButton imbShowHideChart = ViewBindings.findChildViewById(rootView, id);
      if (imbShowHideChart == null) {
        break missingId;
      }

      id = R.id.llContentAds;
      LinearLayout llContentAds = ViewBindings.findChildViewById(rootView, id);
      if (llContentAds == null) {
        break missingId;
      }

      id = R.id.ltAnimation;
      LottieAnimationView ltAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimation == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlChart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      id = R.id.rlUpgrade;
      RelativeLayout rlUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgrade == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerTopicVocabulary;
      ViewPager2 viewPagerTopicVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTopicVocabulary == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentTopicVocabularyBinding((ConstraintLayout) rootView,
          containerTopicVocabulary, floatingActionButton, imbAutoPlayAudio, imbFinish,
          imbShowHideChart, llContentAds, ltAnimation, pieChart, relativeLayout, rlChart,
          rlUpgrade, tvTopicTitle, viewPagerTopicVocabulary);
    }
    // Turns the failing numeric ID into a resource name of the form package:id/entry. If the ID is
    // not a known resource, this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the XML ID, such as container_topic_vocabulary, rather than the field name
    // containerTopicVocabulary.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
