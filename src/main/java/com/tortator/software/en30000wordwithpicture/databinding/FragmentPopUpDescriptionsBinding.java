/*
 * Gives typed, non-null access to the four views inside the fragment_pop_up_descriptions layout: a
 * finish button, a card, an image view and a text view. Both inflate overloads end in bind, which
 * looks each view up once and passes the results to the private constructor. Every instance is
 * therefore built from a fully resolved tree. The object keeps only final references into that
 * tree and does no further work after construction.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentPopUpDescriptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView idImageViewDescriptions;

  @NonNull
  public final TextView idTextDescriptions;

  private FragmentPopUpDescriptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnFinish,
      @NonNull CardView cardView, @NonNull ImageView idImageViewDescriptions,
      @NonNull TextView idTextDescriptions) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.cardView = cardView;
    this.idImageViewDescriptions = idImageViewDescriptions;
    this.idTextDescriptions = idTextDescriptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopUpDescriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout_
    // attributes on the root element are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopUpDescriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here and attaches separately, so parent only supplies layout
    // params. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_pop_up_descriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopUpDescriptionsBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_finish;
      Button btnFinish = rootView.findViewById(id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.idImageViewDescriptions;
      ImageView idImageViewDescriptions = rootView.findViewById(id);
      if (idImageViewDescriptions == null) {
        break missingId;
      }

      id = R.id.idTextDescriptions;
      TextView idTextDescriptions = rootView.findViewById(id);
      if (idTextDescriptions == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a LinearLayout; any other root type
      // makes bind throw ClassCastException.
      return new FragmentPopUpDescriptionsBinding((LinearLayout) rootView, btnFinish, cardView,
          idImageViewDescriptions, idTextDescriptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
