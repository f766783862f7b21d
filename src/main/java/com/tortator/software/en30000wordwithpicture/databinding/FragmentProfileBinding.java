/*
 * Holds typed references to the views of the fragment_profile layout: charts, tabs, buttons,
 * containers and several text and colour views under a ConstraintLayout root. The inflate
 * overloads inflate the layout and pass its root to bind, while bind can also be called on a root
 * that is already inflated. bind looks up each child by id in field order and stops at the first
 * one missing, naming it in a NullPointerException. When all are found, the private constructor
 * stores them in final fields. Nothing here changes the views or links one to another; that is
 * left to callers.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.card_view_outer; ids written with underscores map to camelCase field
   * names here, as with container_profile, tab_layout and tabs_viewpager.
   */
  @NonNull
  public final CardView cardViewOuter;

  /**
   * Its class comes from the com.github.mikephil.charting library, and the assignment in bind
   * fails with ClassCastException if the view under R.id.chartBar is of another class.
   */
  @NonNull
  public final BarChart chartBar;

  @NonNull
  public final FrameLayout containerProfile;

  @NonNull
  public final ImageButton imbSettings;

  /**
   * Typed as ImageButton, so a plain ImageView under R.id.imgReview would fail the cast in bind.
   */
  @NonNull
  public final ImageButton imgReview;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final LottieAnimationView ltAnimation;

  /**
   * Typed RelativeLayout here, while FragmentListeningGameBinding declares a FrameLayout under the
   * same R.id.relativeLayout. Each class casts only what its own layout holds under that id.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlKnew;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlToLearn;

  @NonNull
  public final RelativeLayout rlUpgrade;

  @NonNull
  public final RelativeLayout rlVocabularyReview;

  /**
   * Found under R.id.tab_layout. Nothing in this class connects it to tabsViewpager, so any
   * pairing of the two is up to callers.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabsViewpager;

  @NonNull
  public final TextView tvGoal;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvValueAlreadyKnew;

  @NonNull
  public final TextView tvValueShouldLearn;

  @NonNull
  public final TextView tvVocabularyReview;

  @NonNull
  public final TextView tvWordsCount;

  /**
   * Typed as plain View, like viewOrange and viewRed, so a view of any class under its id passes
   * the lookup.
   */
  @NonNull
  public final View viewGreen;

  @NonNull
  public final View viewOrange;

  @NonNull
  public final View viewRed;

  /**
   * Private, so bind is the only way in; it assigns each reference unchecked, relying on bind to
   * have rejected nulls.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewOuter, @NonNull BarChart chartBar,
      @NonNull FrameLayout containerProfile, @NonNull ImageButton imbSettings,
      @NonNull ImageButton imgReview, @NonNull ImageView ivTopic,
      @NonNull LottieAnimationView ltAnimation, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rlKnew, @NonNull RelativeLayout rlProfile,
      @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlToLearn,
      @NonNull RelativeLayout rlUpgrade, @NonNull RelativeLayout rlVocabularyReview,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 tabsViewpager, @NonNull TextView tvGoal,
      @NonNull TextView tvProfile, @NonNull TextView tvProgress, @NonNull TextView tvValueAlreadyKnew,
      @NonNull TextView tvValueShouldLearn, @NonNull TextView tvVocabularyReview,
      @NonNull TextView tvWordsCount, @NonNull View viewGreen, @NonNull View viewOrange,
      @NonNull View viewRed) {
    this.rootView = rootView;
    this.cardViewOuter = cardViewOuter;
    this.chartBar = chartBar;
    this.containerProfile = containerProfile;
    this.imbSettings = imbSettings;
    this.imgReview = imgReview;
    this.ivTopic = ivTopic;
    this.ltAnimation = ltAnimation;
    this.relativeLayout = relativeLayout;
    this.rlKnew = rlKnew;
    this.rlProfile = rlProfile;
    this.rlProgress = rlProgress;
    this.rlToLearn = rlToLearn;
    this.rlUpgrade = rlUpgrade;
    this.rlVocabularyReview = rlVocabularyReview;
    this.tabLayout = tabLayout;
    this.tabsViewpager = tabsViewpager;
    this.tvGoal = tvGoal;
    this.tvProfile = tvProfile;
    this.tvProgress = tvProgress;
    this.tvValueAlreadyKnew = tvValueAlreadyKnew;
    this.tvValueShouldLearn = tvValueShouldLearn;
    this.tvVocabularyReview = tvVocabularyReview;
    this.tvWordsCount = tvWordsCount;
    this.viewGreen = viewGreen;
    this.viewOrange = viewOrange;
    this.viewRed = viewRed;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false: the root is inflated with no container and left
   * unattached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root for bind. When
   * attachToParent is true the root is added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and end at the first null. For example, if rlKnew and tvGoal were
   * both absent, id would still hold R.id.rlKnew and only that name would reach the message.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // All successful paths return inside this labelled block, so falling out of it always means a
    // lookup failed. id lives outside it so the failed id is still known.
    missingId: {
      id = R.id.card_view_outer;
      // findChildViewById searches below rootView, not rootView itself, and returns null if the id
      // isn't found there.
      CardView cardViewOuter = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOuter == null) {
        break missingId;
      }

      id = R.id.chartBar;
      BarChart chartBar = ViewBindings.findChildViewById(rootView, id);
      if (chartBar == null) {
        break missingId;
      }

      id = R.id.container_profile;
      FrameLayout containerProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerProfile == null) {
        break missingId;
      }

      id = R.id.imbSettings;
      ImageButton imbSettings = ViewBindings.findChildViewById(rootView, id);
      if (imbSettings == null) {
        break missingId;
      }

      id = R.id.imgReview;
      ImageButton imgReview = ViewBindings.findChildViewById(rootView, id);
      if (imgReview == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.ltAnimation;
      LottieAnimationView ltAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ltAnimation == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlKnew;
      RelativeLayout rlKnew = ViewBindings.findChildViewById(rootView, id);
      if (rlKnew == null) {
        break missingId;
      }

      id = R.id.rlProfile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rlToLearn;
      RelativeLayout rlToLearn = ViewBindings.findChildViewById(rootView, id);
      if (rlToLearn == null) {
        break missingId;
      }

      id = R.id.rlUpgrade;
      RelativeLayout rlUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgrade == null) {
        break missingId;
      }

      id = R.id.rlVocabularyReview;
      RelativeLayout rlVocabularyReview = ViewBindings.findChildViewById(rootView, id);
      if (rlVocabularyReview == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabs_viewpager;
      ViewPager2 tabsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewpager == null) {
        break missingId;
      }

      id = R.id.tvGoal;
      TextView tvGoal = ViewBindings.findChildViewById(rootView, id);
      if (tvGoal == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvValueAlreadyKnew;
      TextView tvValueAlreadyKnew = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAlreadyKnew == null) {
        break missingId;
      }

      id = R.id.tvValueShouldLearn;
      TextView tvValueShouldLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvValueShouldLearn == null) {
        break missingId;
      }

      id = R.id.tvVocabularyReview;
      TextView tvVocabularyReview = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabularyReview == null) {
        break missingId;
      }

      id = R.id.tvWordsCount;
      TextView tvWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsCount == null) {
        break missingId;
      }

      id = R.id.viewGreen;
      View viewGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewGreen == null) {
        break missingId;
      }

      id = R.id.viewOrange;
      View viewOrange = ViewBindings.findChildViewById(rootView, id);
      if (viewOrange == null) {
        break missingId;
      }

      id = R.id.viewRed;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Casting rootView here throws ClassCastException
      // if the layout's top view isn't a ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, cardViewOuter, chartBar,
          containerProfile, imbSettings, imgReview, ivTopic, ltAnimation, relativeLayout, rlKnew,
          rlProfile, rlProgress, rlToLearn, rlUpgrade, rlVocabularyReview, tabLayout, tabsViewpager,
          tvGoal, tvProfile, tvProgress, tvValueAlreadyKnew, tvValueShouldLearn, tvVocabularyReview,
          tvWordsCount, viewGreen, viewOrange, viewRed);
    }
    // Builds the message from the full resource name of the id that failed, of the form
    // package:type/entry. getResourceName throws Resources.NotFoundException for an id with no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
