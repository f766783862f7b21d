/*
 * Wraps a CardView root from the item_flashcard_ads layout whose only required child, found by the
 * ads id, is bound through AdUnifiedBinding. This holder therefore nests another binding rather
 * than a plain view. inflate always goes through bind, which throws a NullPointerException naming
 * the id when the child is absent.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * Binding for res/layout/item_flashcard_ads.xml, written by hand in the style of the generated ones.
 */
public final class ItemFlashcardAdsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdUnifiedBinding ads;

  private ItemFlashcardAdsBinding(@NonNull CardView rootView,
      @NonNull AdUnifiedBinding ads) {
    this.rootView = rootView;
    this.ads = ads;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlashcardAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlashcardAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flashcard_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlashcardAdsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads;
      // This uses View.findViewById rather than the findChildViewById lookup of the other
      // bindings. findViewById also checks rootView itself, so a root carrying the ads id would
      // match.
      View ads = rootView.findViewById(id);
      if (ads == null) {
        break missingId;
      }
      // The found view is handed to AdUnifiedBinding.bind, and the returned binding, not the raw
      // view, is what gets stored in ads.
      AdUnifiedBinding binding_ads = AdUnifiedBinding.bind(ads);

      return new ItemFlashcardAdsBinding((CardView) rootView, binding_ads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
