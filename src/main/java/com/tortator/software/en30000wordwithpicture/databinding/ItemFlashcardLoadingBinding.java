/*
 * Wraps a CardView root from the item_flashcard_loading layout holding one required TextView,
 * looked up by the loading id. Both inflate overloads end in bind. bind returns the holder, or
 * throws a NullPointerException naming the id when the text view cannot be found below the root.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * Binding for res/layout/item_flashcard_loading.xml, written by hand in the style of the generated ones.
 */
public final class ItemFlashcardLoadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView loading;

  private ItemFlashcardLoadingBinding(@NonNull CardView rootView,
      @NonNull TextView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It is attached on the next step when requested,
    // so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_flashcard_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The cast makes a root that is not a CardView fail with ClassCastException, even though the
      // text view was found.
      return new ItemFlashcardLoadingBinding((CardView) rootView, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
