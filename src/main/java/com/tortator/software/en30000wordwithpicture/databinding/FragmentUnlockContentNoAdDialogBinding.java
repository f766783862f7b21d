/*
 * Binds fragment_unlock_content_no_ad_dialog, which holds a close image button, a card, a text
 * view and one button under a LinearLayout root. These are the same ids as the
 * fragment_unlock_content_dialog binding, minus its two watchNow views. inflate builds the tree
 * and passes it to bind. bind resolves the four views in order and returns a binding only when all
 * are present.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentUnlockContentNoAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton CloseButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contentLockedTextView;

  @NonNull
  public final Button unlockContentButton;

  /**
   * Only bind calls this, after each argument has been checked for null, so the fields are never
   * null on a constructed instance.
   */
  private FragmentUnlockContentNoAdDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton CloseButton, @NonNull CardView cardView,
      @NonNull TextView contentLockedTextView, @NonNull Button unlockContentButton) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.cardView = cardView;
    this.contentLockedTextView = contentLockedTextView;
    this.unlockContentButton = unlockContentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockContentNoAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockContentNoAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unlock_content_no_ad_dialog, parent, false);
    // parent is dereferenced only here, so a null parent is accepted as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockContentNoAdDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id that was not found.
    int id;
    // The code after this block runs only through a break, because the block's last statement
    // returns the binding.
    missingId: {
      id = R.id.CloseButton;
      ImageButton CloseButton = rootView.findViewById(id);
      if (CloseButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLockedTextView;
      TextView contentLockedTextView = rootView.findViewById(id);
      if (contentLockedTextView == null) {
        break missingId;
      }

      id = R.id.unlockContentButton;
      Button unlockContentButton = rootView.findViewById(id);
      if (unlockContentButton == null) {
        break missingId;
      }

      return new FragmentUnlockContentNoAdDialogBinding((LinearLayout) rootView, CloseButton,
          cardView, contentLockedTextView, unlockContentButton);
    }
    // For a missing unlockContentButton, the message becomes the fixed prefix followed by that
    // id's resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
