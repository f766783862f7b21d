/*
 * Holds typed references to the views of the fragment_listening_game layout so callers need no
 * view lookups of their own. An instance comes from either inflate overload or from bind. The
 * inflate overloads inflate the layout and hand its root to bind, while bind works on a root that
 * is already inflated. bind looks up each child view by id in the same order as the fields, and
 * the private constructor stores the results in final fields next to the root. After construction
 * the object holds no other state.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout;
import com.visualizer.amplitude.AudioRecordView;

public final class FragmentListeningGameBinding implements ViewBinding {
  /**
   * The root of the layout. bind casts the passed view to ConstraintLayout, so a root of any other
   * class fails with ClassCastException inside bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioRecordImageView;

  @NonNull
  public final ConstraintLayout flCheckedFlGameThree;

  @NonNull
  public final FrameLayout flChildFlGame0;

  /**
   * Typed as the app's own FRelativeLayout; the assignment in bind casts the found view to that
   * class, so the layout must declare it under R.id.flStartRecording.
   */
  @NonNull
  public final FRelativeLayout flStartRecording;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final ImageView imgFlGameThree;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Same object as rootView: bind takes it by casting the root instead of searching for it, so
   * main and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Declared as FrameLayout. A view of another class under R.id.relativeLayout would throw
   * ClassCastException at the assignment in bind, not the missing-view exception.
   */
  @NonNull
  public final FrameLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlChildFlGameThree;

  @NonNull
  public final TextView tvOneSubRecord;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSubFlGameThree;

  @NonNull
  public final TextView tvSubRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserChooseWrongQuestion;

  @NonNull
  public final TextView tvUserSpeak;

  /**
   * Its type comes from the com.visualizer.amplitude library. Like every field here, it is set
   * once in the constructor and never replaced.
   */
  @NonNull
  public final AudioRecordView visualizerAudioRecordView;

  /**
   * Private, so instances come only from bind. It stores the references unchecked and relies on
   * bind having already rejected every null lookup.
   */
  private FragmentListeningGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioRecordImageView, @NonNull ConstraintLayout flCheckedFlGameThree,
      @NonNull FrameLayout flChildFlGame0, @NonNull FRelativeLayout flStartRecording,
      @NonNull ImageButton imbFinish, @NonNull ImageView imgFlGameThree, @NonNull ImageView imgHeart,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressbar, @NonNull FrameLayout relativeLayout,
      @NonNull RelativeLayout rlChildFlGameThree, @NonNull TextView tvOneSubRecord,
      @NonNull TextView tvPage, @NonNull TextView tvRecord, @NonNull TextView tvSubFlGameThree,
      @NonNull TextView tvSubRecord, @NonNull TextView tvTitle,
      @NonNull TextView tvUserChooseWrongQuestion, @NonNull TextView tvUserSpeak,
      @NonNull AudioRecordView visualizerAudioRecordView) {
    this.rootView = rootView;
    this.audioRecordImageView = audioRecordImageView;
    this.flCheckedFlGameThree = flCheckedFlGameThree;
    this.flChildFlGame0 = flChildFlGame0;
    this.flStartRecording = flStartRecording;
    this.imbFinish = imbFinish;
    this.imgFlGameThree = imgFlGameThree;
    this.imgHeart = imgHeart;
    this.lottieAnimationView = lottieAnimationView;
    this.main = main;
    this.progressbar = progressbar;
    this.relativeLayout = relativeLayout;
    this.rlChildFlGameThree = rlChildFlGameThree;
    this.tvOneSubRecord = tvOneSubRecord;
    this.tvPage = tvPage;
    this.tvRecord = tvRecord;
    this.tvSubFlGameThree = tvSubFlGameThree;
    this.tvSubRecord = tvSubRecord;
    this.tvTitle = tvTitle;
    this.tvUserChooseWrongQuestion = tvUserChooseWrongQuestion;
    this.tvUserSpeak = tvUserSpeak;
    this.visualizerAudioRecordView = visualizerAudioRecordView;
  }

  /**
   * Returns the root stored at construction, which is also the main field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does the same as calling the three-argument form with null and false: the root is not attached
   * and gets no layout params from a container.
   */
  @NonNull
  public static FragmentListeningGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and then adds the root by hand. This way bind
   * receives the layout root rather than the parent, which LayoutInflater returns when it
   * attaches. A true flag needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentListeningGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_listening_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first failure. For example, if both tvPage and
   * tvTitle were absent, id would still hold R.id.tvPage when the block is left, so the message
   * names only that view.
   */
  @NonNull
  public static FragmentListeningGameBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    // Every successful path returns from inside this labelled block, so reaching its end means a
    // lookup returned null. id is declared outside the block so its last value survives the break.
    missingId: {
      id = R.id.audioRecordImageView;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id isn't found. The generic result is then cast to the declared type.
      ImageView audioRecordImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordImageView == null) {
        break missingId;
      }

      id = R.id.flCheckedFlGameThree;
      ConstraintLayout flCheckedFlGameThree = ViewBindings.findChildViewById(rootView, id);
      if (flCheckedFlGameThree == null) {
        break missingId;
      }

      id = R.id.flChild_flGame_0;
      FrameLayout flChildFlGame0 = ViewBindings.findChildViewById(rootView, id);
      if (flChildFlGame0 == null) {
        break missingId;
      }

      id = R.id.flStartRecording;
      FRelativeLayout flStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (flStartRecording == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.imgFlGameThree;
      ImageView imgFlGameThree = ViewBindings.findChildViewById(rootView, id);
      if (imgFlGameThree == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // No lookup here: main is the root itself. The cast throws ClassCastException if the
      // layout's top view isn't a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      FrameLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlChildFlGameThree;
      RelativeLayout rlChildFlGameThree = ViewBindings.findChildViewById(rootView, id);
      if (rlChildFlGameThree == null) {
        break missingId;
      }

      id = R.id.tvOneSubRecord;
      TextView tvOneSubRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvOneSubRecord == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvSubFlGameThree;
      TextView tvSubFlGameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvSubFlGameThree == null) {
        break missingId;
      }

      id = R.id.tvSubRecord;
      TextView tvSubRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRecord == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserChooseWrongQuestion;
      TextView tvUserChooseWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvUserChooseWrongQuestion == null) {
        break missingId;
      }

      id = R.id.tvUserSpeak;
      TextView tvUserSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSpeak == null) {
        break missingId;
      }

      id = R.id.visualizerAudioRecordView;
      AudioRecordView visualizerAudioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (visualizerAudioRecordView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is passed twice, once as rootView and
      // once as main.
      return new FragmentListeningGameBinding((ConstraintLayout) rootView, audioRecordImageView,
          flCheckedFlGameThree, flChildFlGame0, flStartRecording, imbFinish, imgFlGameThree,
          imgHeart, lottieAnimationView, main, progressbar, relativeLayout, rlChildFlGameThree,
          tvOneSubRecord, tvPage, tvRecord, tvSubFlGameThree, tvSubRecord, tvTitle,
          tvUserChooseWrongQuestion, tvUserSpeak, visualizerAudioRecordView);
    }
    // getResourceName turns the id kept from the failed step into its full name, of the form
    // package:type/entry, for example ending in id/tvPage. It throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
