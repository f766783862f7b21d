/*
 * Binds the fragment_selector_game layout into a holder of thirteen public view references, one of
 * which is the root itself. The inflate overloads create the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and builds the holder only when every lookup
 * succeeds. The first id that is not found stops the search, and a NullPointerException reports it
 * by resource name. The fields are final and set once, so a caller that needs fresh views must
 * inflate or bind again.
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

public final class FragmentSelectorGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final ImageButton imbSound;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final LinearLayout llContentAds;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by looking up a
   * child.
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
  public final TextView tvVocab;

  private FragmentSelectorGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ImageButton imbFinish, @NonNull ImageButton imbSound,
      @NonNull ImageView imgHeart, @NonNull LinearLayout llContentAds,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout relativeLayout,
      @NonNull TextView tvPage, @NonNull TextView tvTitle,
      @NonNull TextView tvUserChooseWrongQuestion, @NonNull TextView tvVocab) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.imbFinish = imbFinish;
    this.imbSound = imbSound;
    this.imgHeart = imgHeart;
    this.llContentAds = llContentAds;
    this.main = main;
    this.progressbar = progressbar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.tvUserChooseWrongQuestion = tvUserChooseWrongQuestion;
    this.tvVocab = tvVocab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectorGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML get no container to apply to, and the
    // root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectorGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root; true would return parent, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_selector_game, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectorGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order. If both imbFinish and tvVocab are missing, id still holds
    // R.id.imbFinish at the break, so only imbFinish is named.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.imbSound;
      ImageButton imbSound = ViewBindings.findChildViewById(rootView, id);
      if (imbSound == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.llContentAds;
      LinearLayout llContentAds = ViewBindings.findChildViewById(rootView, id);
      if (llContentAds == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root that backs main is taken
      // by a cast instead of a lookup, and needs no null check.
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

      id = R.id.tvVocab;
      TextView tvVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvVocab == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and main share one reference. A
      // root that is not a ConstraintLayout has already failed at the earlier cast.
      return new FragmentSelectorGameBinding((ConstraintLayout) rootView, cardView2, imbFinish,
          imbSound, imgHeart, llContentAds, main, progressbar, recyclerView, relativeLayout, tvPage,
          tvTitle, tvUserChooseWrongQuestion, tvVocab);
    }
    // Reached only through a break. getResourceName turns the id into a full name such as
    // <package>:id/tvPage, so the message names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
