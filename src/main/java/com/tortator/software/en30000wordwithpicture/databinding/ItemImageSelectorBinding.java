/*
 * Turns the item_image_selector layout into typed view fields. Both inflate methods build the view
 * tree and pass its root to bind, which looks up five child views by ID and only then calls the
 * private constructor. Because bind is the only way to build an instance, every public field holds
 * a view that was found. If any view is missing, bind throws a NullPointerException that names the
 * first missing ID.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout;

/**
 * Holds the views of one picture card (item_image_selector) of the image selector game.
 */
public final class ItemImageSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FRelativeLayout frl;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView tvVocab;

  @NonNull
  public final TextView tvVocabTranslate;

  /**
   * Private so that an instance exists only after bind has found all five views.
   */
  private ItemImageSelectorBinding(@NonNull FrameLayout rootView, @NonNull FRelativeLayout frl,
      @NonNull ImageView img, @NonNull ImageView imgCheck, @NonNull TextView tvVocab,
      @NonNull TextView tvVocabTranslate) {
    this.rootView = rootView;
    this.frl = frl;
    this.img = img;
    this.imgCheck = imgCheck;
    this.tvVocab = tvVocab;
    this.tvVocabTranslate = tvVocabTranslate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated view itself; the parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_image_selector, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view,
    // checked in the order frl, img, imgCheck, tvVocab, tvVocabTranslate.
    missingId: {
      id = R.id.frl;
      FRelativeLayout frl = ViewBindings.findChildViewById(rootView, id);
      if (frl == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvVocab;
      TextView tvVocab = ViewBindings.findChildViewById(rootView, id);
      if (tvVocab == null) {
        break missingId;
      }

      id = R.id.tvVocabTranslate;
      TextView tvVocabTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvVocabTranslate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ItemImageSelectorBinding((FrameLayout) rootView, frl, img, imgCheck, tvVocab,
          tvVocabTranslate);
    }
    // getResourceName turns the int ID into a readable name, so a card with only imgCheck missing
    // yields a message ending in id/imgCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
