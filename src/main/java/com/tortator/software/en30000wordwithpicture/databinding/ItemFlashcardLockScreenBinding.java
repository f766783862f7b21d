/*
 * Binds the lock-screen variant of the word card: the same eighteen view ids and types as
 * ItemFlashcardBinding, but from the item_flashcard_lock_screen layout. inflate produces the root,
 * and bind resolves every child by id in a fixed order. bind builds the holder only when all are
 * present, and otherwise throws a NullPointerException naming the first id not found. A caller
 * that already holds the view tree can call bind directly instead of inflating.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

/**
 * Holds the root of item_flashcard_lock_screen, a ScrollView, plus the word card views bind()
 * requires.
 */
public final class ItemFlashcardLockScreenBinding implements ViewBinding {
  /**
   * The ScrollView type is enforced by the cast in bind. getRoot hands it out typed, so callers
   * can scroll it without casting.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final Button btnAlreadyKnew;
  @NonNull
  public final Button btnShouldLearn;
  @NonNull
  public final ImageButton btnUKSpeaker;
  @NonNull
  public final ImageButton btnUSSpeaker;
  @NonNull
  public final ImageView ivFlagUK;
  @NonNull
  public final ImageView ivFlagUS;
  @NonNull
  public final ImageView ivVocab;
  /**
   * Bound as LinearLayout, so a view of a different class under this id makes bind throw
   * ClassCastException at its assignment.
   */
  @NonNull
  public final LinearLayout llPronounUK;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvExample;
  @NonNull
  public final TextView tvIpaUK;
  @NonNull
  public final TextView tvIpaUS;
  @NonNull
  public final TextView tvPages;
  @NonNull
  public final TextView tvSearch;
  @NonNull
  public final TextView tvTitleDescription;
  @NonNull
  public final TextView tvTitleExample;
  @NonNull
  public final TextView tvWord;
  @NonNull
  public final TextView tvWordTranslate;
  /**
   * The constructor is private, so only bind creates instances, after each argument has been found
   * non-null.
   */
  private ItemFlashcardLockScreenBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAlreadyKnew,
      @NonNull Button btnShouldLearn,
      @NonNull ImageButton btnUKSpeaker,
      @NonNull ImageButton btnUSSpeaker,
      @NonNull ImageView ivFlagUK,
      @NonNull ImageView ivFlagUS,
      @NonNull ImageView ivVocab,
      @NonNull LinearLayout llPronounUK,
      @NonNull TextView tvDescription,
      @NonNull TextView tvExample,
      @NonNull TextView tvIpaUK,
      @NonNull TextView tvIpaUS,
      @NonNull TextView tvPages,
      @NonNull TextView tvSearch,
      @NonNull TextView tvTitleDescription,
      @NonNull TextView tvTitleExample,
      @NonNull TextView tvWord,
      @NonNull TextView tvWordTranslate) {
    this.rootView = rootView;
    this.btnAlreadyKnew = btnAlreadyKnew;
    this.btnShouldLearn = btnShouldLearn;
    this.btnUKSpeaker = btnUKSpeaker;
    this.btnUSSpeaker = btnUSSpeaker;
    this.ivFlagUK = ivFlagUK;
    this.ivFlagUS = ivFlagUS;
    this.ivVocab = ivVocab;
    this.llPronounUK = llPronounUK;
    this.tvDescription = tvDescription;
    this.tvExample = tvExample;
    this.tvIpaUK = tvIpaUK;
    this.tvIpaUS = tvIpaUS;
    this.tvPages = tvPages;
    this.tvSearch = tvSearch;
    this.tvTitleDescription = tvTitleDescription;
    this.tvTitleExample = tvTitleExample;
    this.tvWord = tvWord;
    this.tvWordTranslate = tvWordTranslate;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView and always returns the root that was passed
   * to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater returns the layout root rather than the parent, and a
    // given parent only supplies layout params. The manual addView that follows needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_flashcard_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardLockScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the right view. With
      // tvIpaUS and tvSearch both absent, id still holds the tvIpaUS id when the break happens.
      id = R.id.btnAlreadyKnew;
      // The generic lookup casts at this assignment and searches only below rootView, so a view
      // with this id on the root itself is not found.
      Button btnAlreadyKnew = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyKnew == null) {
        break missingId;
      }

      id = R.id.btnShouldLearn;
      Button btnShouldLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnShouldLearn == null) {
        break missingId;
      }

      id = R.id.btnUKSpeaker;
      ImageButton btnUKSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnUKSpeaker == null) {
        break missingId;
      }

      id = R.id.btnUSSpeaker;
      ImageButton btnUSSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnUSSpeaker == null) {
        break missingId;
      }

      id = R.id.ivFlagUK;
      ImageView ivFlagUK = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagUK == null) {
        break missingId;
      }

      id = R.id.ivFlagUS;
      ImageView ivFlagUS = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagUS == null) {
        break missingId;
      }

      id = R.id.ivVocab;
      ImageView ivVocab = ViewBindings.findChildViewById(rootView, id);
      if (ivVocab == null) {
        break missingId;
      }

      id = R.id.llPronounUK;
      LinearLayout llPronounUK = ViewBindings.findChildViewById(rootView, id);
      if (llPronounUK == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvIpaUK;
      TextView tvIpaUK = ViewBindings.findChildViewById(rootView, id);
      if (tvIpaUK == null) {
        break missingId;
      }

      id = R.id.tvIpaUS;
      TextView tvIpaUS = ViewBindings.findChildViewById(rootView, id);
      if (tvIpaUS == null) {
        break missingId;
      }

      id = R.id.tvPages;
      TextView tvPages = ViewBindings.findChildViewById(rootView, id);
      if (tvPages == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleDescription;
      TextView tvTitleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescription == null) {
        break missingId;
      }

      id = R.id.tvTitleExample;
      TextView tvTitleExample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExample == null) {
        break missingId;
      }

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tvWordTranslate;
      TextView tvWordTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvWordTranslate == null) {
        break missingId;
      }

      // Reached only when every required view exists. A root that is not a ScrollView fails the
      // cast with ClassCastException.
      return new ItemFlashcardLockScreenBinding((ScrollView) rootView, btnAlreadyKnew, btnShouldLearn, btnUKSpeaker, btnUSSpeaker, ivFlagUK, ivFlagUS, ivVocab, llPronounUK, tvDescription, tvExample, tvIpaUK, tvIpaUS, tvPages, tvSearch, tvTitleDescription, tvTitleExample, tvWord, tvWordTranslate);
    }
    // Reached only through a break. getResourceName yields the package:id/entry form used in the
    // message, ending for example in :id/tvIpaUS.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so inflating callers need no try block, but the layout's
    // ids and this list of lookups must stay in step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
