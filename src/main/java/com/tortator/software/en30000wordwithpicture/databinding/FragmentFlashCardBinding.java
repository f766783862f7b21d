/*
 * Holds typed, final references to fourteen views of the fragment_flash_card layout. These are a
 * fragment container, a frame layout, a Lottie animation view, a floating action button, three
 * image buttons, two linear layouts, two relative layouts, a pie chart, a text view and a
 * ViewPager2. Callers get one object from inflate or bind and then reach every view through its
 * field, while getRoot returns the top ConstraintLayout. bind checks all fourteen ids in a fixed
 * order and either returns a binding whose fields are all non-null or throws, naming the first id
 * it could not find.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentFlashCardBinding implements ViewBinding {
  /**
   * Top of the tree. It is exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView containerFlashCard;

  @NonNull
  public final FrameLayout flWaiting;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Typed as RelativeLayout, so the view with id frameLayout must be a RelativeLayout or bind
   * fails with a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final LottieAnimationView idLottieAnimationView;

  @NonNull
  public final ImageButton imbAutoPlayAudio;

  @NonNull
  public final ImageButton imbShowHideChart;

  @NonNull
  public final ImageButton imgReviewKnowledgeMap;

  @NonNull
  public final LinearLayout llContentAds;

  @NonNull
  public final LinearLayout llKnowledgeMap;

  /**
   * The binding only stores the chart. Any data, styling or refresh is left to the code that holds
   * the binding.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final ViewPager2 viewPagerFlashCard;

  private FragmentFlashCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerFlashCard, @NonNull FrameLayout flWaiting,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RelativeLayout frameLayout,
      @NonNull LottieAnimationView idLottieAnimationView, @NonNull ImageButton imbAutoPlayAudio,
      @NonNull ImageButton imbShowHideChart, @NonNull ImageButton imgReviewKnowledgeMap,
      @NonNull LinearLayout llContentAds, @NonNull LinearLayout llKnowledgeMap,
      @NonNull PieChart pieChart, @NonNull RelativeLayout rlChart, @NonNull TextView tvDateTime,
      @NonNull ViewPager2 viewPagerFlashCard) {
    this.rootView = rootView;
    this.containerFlashCard = containerFlashCard;
    this.flWaiting = flWaiting;
    this.floatingActionButton = floatingActionButton;
    this.frameLayout = frameLayout;
    this.idLottieAnimationView = idLottieAnimationView;
    this.imbAutoPlayAudio = imbAutoPlayAudio;
    this.imbShowHideChart = imbShowHideChart;
    this.imgReviewKnowledgeMap = imgReviewKnowledgeMap;
    this.llContentAds = llContentAds;
    this.llKnowledgeMap = llKnowledgeMap;
    this.pieChart = pieChart;
    this.rlChart = rlChart;
    this.tvDateTime = tvDateTime;
    this.viewPagerFlashCard = viewPagerFlashCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlashCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching happens below. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_flash_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlashCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the first missing view in order is reported, even if several are absent. For example, a
    // missing tvDateTime, thirteenth in the order, breaks after twelve successful lookups with id
    // holding the tvDateTime id, and viewPagerFlashCard is then never checked.
    missingId: {
      // The id is spelled container_flashCard while the field is containerFlashCard, so searching
      // by the field name will not find this lookup.
      id = R.id.container_flashCard;
      FragmentContainerView containerFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (containerFlashCard == null) {
        break missingId;
      }

      id = R.id.flWaiting;
      FrameLayout flWaiting = ViewBindings.findChildViewById(rootView, id);
      if (flWaiting == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.idLottieAnimationView;
      LottieAnimationView idLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (idLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.imbAutoPlayAudio;
      ImageButton imbAutoPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (imbAutoPlayAudio == null) {
        break missingId;
      }

      id = R.id.imbShowHideChart;
      ImageButton imbShowHideChart = ViewBindings.findChildViewById(rootView, id);
      if (imbShowHideChart == null) {
        break missingId;
      }

      id = R.id.imgReviewKnowledgeMap;
      ImageButton imgReviewKnowledgeMap = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewKnowledgeMap == null) {
        break missingId;
      }

      id = R.id.llContentAds;
      LinearLayout llContentAds = ViewBindings.findChildViewById(rootView, id);
      if (llContentAds == null) {
        break missingId;
      }

      id = R.id.llKnowledgeMap;
      LinearLayout llKnowledgeMap = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledgeMap == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rlChart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.viewPagerFlashCard;
      ViewPager2 viewPagerFlashCard = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFlashCard == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type (three ImageButtons, two LinearLayouts, two RelativeLayouts), so a swap would
      // still compile but bind the wrong views. The cast requires a ConstraintLayout root.
      return new FragmentFlashCardBinding((ConstraintLayout) rootView, containerFlashCard, flWaiting,
          floatingActionButton, frameLayout, idLottieAnimationView, imbAutoPlayAudio,
          imbShowHideChart, imgReviewKnowledgeMap, llContentAds, llKnowledgeMap, pieChart, rlChart,
          tvDateTime, viewPagerFlashCard);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
