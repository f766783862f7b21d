/*
 * Gives typed, non-null access to the views of the activity_topic_vocabulary layout, including a
 * nested binding for the included rowTopic row. inflate builds the layout, optionally attaches it,
 * and passes the root to bind. bind resolves each required view by ID in a fixed order and either
 * returns a complete instance or throws a NullPointerException naming the first ID it failed to
 * find. All fields are final and are set once by the private constructor.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;

public final class ActivityTopicVocabularyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final FragmentContainerView containerTopicVocabularyActivity;

  @NonNull
  public final CardView cvFlashCardItem;

  @NonNull
  public final CardView cvProgress;

  @NonNull
  public final FrameLayout flWaiting;

  /**
   * Its type comes from the Lottie library; bind fails on it like on any other lookup if the
   * layout omits it.
   */
  @NonNull
  public final LottieAnimationView idLottieAnimationView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rVCardItem;

  @NonNull
  public final RecyclerView rVCollectionCard;

  /**
   * Holds a RowItemTopicBinding rather than a View, so the included row's children are reached
   * through rowTopic's own fields.
   */
  @NonNull
  public final RowItemTopicBinding rowTopic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and for rowTopic it passes the nested binding, not the row
   * view.
   */
  private ActivityTopicVocabularyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDismiss,
      @NonNull FragmentContainerView containerTopicVocabularyActivity,
      @NonNull CardView cvFlashCardItem, @NonNull CardView cvProgress,
      @NonNull FrameLayout flWaiting, @NonNull LottieAnimationView idLottieAnimationView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rVCardItem,
      @NonNull RecyclerView rVCollectionCard, @NonNull RowItemTopicBinding rowTopic,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.containerTopicVocabularyActivity = containerTopicVocabularyActivity;
    this.cvFlashCardItem = cvFlashCardItem;
    this.cvProgress = cvProgress;
    this.flWaiting = flWaiting;
    this.idLottieAnimationView = idLottieAnimationView;
    this.ivIcon = ivIcon;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.rVCardItem = rVCardItem;
    this.rVCollectionCard = rVCollectionCard;
    this.rowTopic = rowTopic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicVocabularyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicVocabularyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built; attaching is done by hand afterwards,
    // and attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_topic_vocabulary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout; the cast at the end enforces this and runs only
   * after all lookups succeed.
   */
  @NonNull
  public static ActivityTopicVocabularyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so the shared error path after the block reports the exact ID
    // that came back null.
    missingId: {
      id = R.id.btnDismiss;
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      // The resource ID container_topic_vocabulary_activity maps to the camelCase field
      // containerTopicVocabularyActivity.
      id = R.id.container_topic_vocabulary_activity;
      FragmentContainerView containerTopicVocabularyActivity = ViewBindings.findChildViewById(rootView, id);
      if (containerTopicVocabularyActivity == null) {
        break missingId;
      }

      id = R.id.cvFlashCardItem;
      CardView cvFlashCardItem = ViewBindings.findChildViewById(rootView, id);
      if (cvFlashCardItem == null) {
        break missingId;
      }

      id = R.id.cvProgress;
      CardView cvProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvProgress == null) {
        break missingId;
      }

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

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rVCardItem;
      RecyclerView rVCardItem = ViewBindings.findChildViewById(rootView, id);
      if (rVCardItem == null) {
        break missingId;
      }

      id = R.id.rVCollectionCard;
      RecyclerView rVCollectionCard = ViewBindings.findChildViewById(rootView, id);
      if (rVCollectionCard == null) {
        break missingId;
      }

      id = R.id.rowTopic;
      // The included row is first found as a plain View, and only a non-null row is passed on to
      // be wrapped.
      View rowTopic = ViewBindings.findChildViewById(rootView, id);
      if (rowTopic == null) {
        break missingId;
      }
      // RowItemTopicBinding.bind resolves the row's own children; it runs before tvTitle is
      // checked, so a missing tvTitle discards this nested binding and reports R.id.tvTitle.
      RowItemTopicBinding binding_rowTopic = RowItemTopicBinding.bind(rowTopic);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor; rVCardItem and rVCollectionCard share a type,
      // so swapping them would compile but bind each field to the other list.
      return new ActivityTopicVocabularyBinding((ConstraintLayout) rootView, btnDismiss,
          containerTopicVocabularyActivity, cvFlashCardItem, cvProgress, flWaiting,
          idLottieAnimationView, ivIcon, linearLayout, nestedScrollView, rVCardItem,
          rVCollectionCard, binding_rowTopic, tvTitle);
    }
    // Converts the numeric ID to its resource name for the message; no instance is created on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
