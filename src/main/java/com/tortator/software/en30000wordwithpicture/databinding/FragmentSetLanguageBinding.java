/*
 * Binds the fragment_set_language layout into a holder for its root ConstraintLayout and ten child
 * views: two buttons, an image, a seek bar and six text views. inflate builds the tree from the
 * layout resource and passes its root to bind. bind fetches each child by id in field order and
 * constructs the holder only once all ten are found. The first missing id halts the lookups, and a
 * NullPointerException reports its resource name.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentSetLanguageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field in this holder refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final ImageView ivLearn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvChooseLanguage;

  @NonNull
  public final TextView tvISpeak;

  @NonNull
  public final TextView tvIWantToLearn;

  @NonNull
  public final TextView tvShowSingleChoiceSpinnerLearn;

  @NonNull
  public final TextView tvShowSingleChoiceSpinnerSpeak;

  @NonNull
  public final TextView tvTitle;

  private FragmentSetLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnDismiss, @NonNull ImageView ivLearn,
      @NonNull SeekBar seekBar, @NonNull TextView tvChooseLanguage, @NonNull TextView tvISpeak,
      @NonNull TextView tvIWantToLearn, @NonNull TextView tvShowSingleChoiceSpinnerLearn,
      @NonNull TextView tvShowSingleChoiceSpinnerSpeak, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDismiss = btnDismiss;
    this.ivLearn = ivLearn;
    this.seekBar = seekBar;
    this.tvChooseLanguage = tvChooseLanguage;
    this.tvISpeak = tvISpeak;
    this.tvIWantToLearn = tvIWantToLearn;
    this.tvShowSingleChoiceSpinnerLearn = tvShowSingleChoiceSpinnerLearn;
    this.tvShowSingleChoiceSpinnerSpeak = tvShowSingleChoiceSpinnerSpeak;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate so that the returned view is the layout root bind expects,
    // never the parent.
    View root = inflater.inflate(R.layout.fragment_set_language, parent, false);
    // A true flag with a null parent fails here, so callers who want the root attached must supply
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Ten lookups run in order and each must succeed. A null result jumps past the constructor,
    // with id already set to the failing view's id.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.ivLearn;
      ImageView ivLearn = ViewBindings.findChildViewById(rootView, id);
      if (ivLearn == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvChooseLanguage;
      TextView tvChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.tvISpeak;
      TextView tvISpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvISpeak == null) {
        break missingId;
      }

      id = R.id.tvIWantToLearn;
      TextView tvIWantToLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvIWantToLearn == null) {
        break missingId;
      }

      // The spinner text views are required like the rest; a missing learn view stops the search
      // before the speak view is checked.
      id = R.id.tvShowSingleChoiceSpinnerLearn;
      TextView tvShowSingleChoiceSpinnerLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSingleChoiceSpinnerLearn == null) {
        break missingId;
      }

      id = R.id.tvShowSingleChoiceSpinnerSpeak;
      TextView tvShowSingleChoiceSpinnerSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSingleChoiceSpinnerSpeak == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // and it runs only after all ten children are found.
      return new FragmentSetLanguageBinding((ConstraintLayout) rootView, btnContinue, btnDismiss,
          ivLearn, seekBar, tvChooseLanguage, tvISpeak, tvIWantToLearn, tvShowSingleChoiceSpinnerLearn, tvShowSingleChoiceSpinnerSpeak,
          tvTitle);
    }
    // For example, a layout lacking seekBar leaves id equal to R.id.seekBar here, so the message
    // ends with :id/seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
