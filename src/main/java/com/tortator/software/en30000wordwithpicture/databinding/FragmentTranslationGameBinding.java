/*
 * Wraps the fragment_translation_game layout, inflating it or accepting an inflated root. It
 * resolves twelve required child views by ID plus a main field that is the ConstraintLayout root
 * itself. Both inflate overloads funnel into bind, which either returns a fully populated binding
 * or throws naming the first ID it could not find.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentTranslationGameBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot and always the same object as
   * main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once from a lookup in bind that has passed its null
   * check, so it is non-null for the binding's lifetime.
   */
  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ShapeableImageView ivVocab;

  @NonNull
  public final LinearLayout llContentAds;

  /**
   * Refers to the same object as rootView: bind takes it from the root directly instead of looking
   * it up, so it never causes a missing-ID failure.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout relativeLayout;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserChooseWrongQuestion;

  @NonNull
  public final TextView tvVocabTranslate;

  /**
   * Private, so only bind creates instances, passing the views in parameter order.
   */
  private FragmentTranslationGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImage, @NonNull ImageButton imbFinish, @NonNull ImageView imgHeart,
      @NonNull ShapeableImageView ivVocab, @NonNull LinearLayout llContentAds,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout relativeLayout,
      @NonNull TextView tvPage, @NonNull TextView tvTitle,
      @NonNull TextView tvUserChooseWrongQuestion, @NonNull TextView tvVocabTranslate) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.imbFinish = imbFinish;
    this.imgHeart = imgHeart;
    this.ivVocab = ivVocab;
    this.llContentAds = llContentAds;
    this.main = main;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.tvUserChooseWrongQuestion = tvUserChooseWrongQuestion;
    this.tvVocabTranslate = tvVocabTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentTranslationGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentTranslationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent,
    // which is what bind requires. Attaching, if asked, follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_translation_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and stops at the first null. For example, a missing
   * progressbar leaves id equal to R.id.progressbar, and recyclerView and the rest are never
   * looked up.
   */
  @NonNull
  public static FragmentTranslationGameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every break from this labeled block leads to the throw below; only a successful pass reaches
    // the return.
    missingId: {
      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.ivVocab;
      ShapeableImageView ivVocab = ViewBindings.findChildViewById(rootView, id);
      if (ivVocab == null) {
        break missingId;
      }

      id = R.id.llContentAds;
      LinearLayout llContentAds = ViewBindings.findChildViewById(rootView, id);
      if (llContentAds == null) {
        break missingId;
      }

      // No id is recorded before this line because nothing is looked up. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      FrameLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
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

      id = R.id.tvVocabTranslate;
      TextView tvVocabTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabTranslate == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast again here, so the rootView
      // and main arguments are the same object.
      return new FragmentTranslationGameBinding((ConstraintLayout) rootView, cvImage, imbFinish,
          imgHeart, ivVocab, llContentAds, main, progressbar, recyclerView, relativeLayout, tvPage,
          tvTitle, tvUserChooseWrongQuestion, tvVocabTranslate);
    }
    // Resolves the failing numeric ID to its package:id/entry resource name; this call throws if
    // the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the XML ID of the first missing view, which is what identifies the layout
    // that needs it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
