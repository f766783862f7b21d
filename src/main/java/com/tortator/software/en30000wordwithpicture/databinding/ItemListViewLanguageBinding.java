/*
 * Binds item_list_view_language, a LinearLayout whose only required child is the idtitleLanguages
 * text view. inflate creates the layout, and bind checks for that one view.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortator.software.en30000wordwithpicture.R;

public final class ItemListViewLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idtitleLanguages;

  private ItemListViewLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idtitleLanguages) {
    this.rootView = rootView;
    this.idtitleLanguages = idtitleLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListViewLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so layout_ attributes on the root are not turned
    // into layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params even when not attaching; the addView
    // below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_view_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListViewLanguageBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.idtitleLanguages;
      TextView idtitleLanguages = rootView.findViewById(id);
      if (idtitleLanguages == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemListViewLanguageBinding((LinearLayout) rootView, idtitleLanguages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
