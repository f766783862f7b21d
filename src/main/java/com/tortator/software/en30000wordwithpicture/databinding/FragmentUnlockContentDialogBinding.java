/*
 * Binds the fragment_unlock_content_dialog layout, exposing a close image button, a card, two text
 * views and two buttons as final fields under a LinearLayout root. Instances come only from bind,
 * reached directly or through either inflate overload. bind looks up the six ids in order and
 * throws a NullPointerException naming the first one it cannot find. The binding keeps only
 * references and does not track later changes to the tree, such as a view being removed.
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

public final class FragmentUnlockContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its capitalised name mirrors the CloseButton id; the lookup in bind uses R.id.CloseButton, not
   * this field name.
   */
  @NonNull
  public final ImageButton CloseButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contentLockedTextView;

  @NonNull
  public final Button unlockContentButton;

  @NonNull
  public final Button watchNowButton;

  @NonNull
  public final TextView watchNowTextView;

  private FragmentUnlockContentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton CloseButton, @NonNull CardView cardView,
      @NonNull TextView contentLockedTextView, @NonNull Button unlockContentButton,
      @NonNull Button watchNowButton, @NonNull TextView watchNowTextView) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.cardView = cardView;
    this.contentLockedTextView = contentLockedTextView;
    this.unlockContentButton = unlockContentButton;
    this.watchNowButton = watchNowButton;
    this.watchNowTextView = watchNowTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlockContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlockContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unlock_content_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, the caller must supply a non-null parent. The view is added only
      // after inflation, so the inflater still returns the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlockContentDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Checked first, so a layout lacking both the close button and another required view reports
      // CloseButton.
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

      id = R.id.watchNowButton;
      Button watchNowButton = rootView.findViewById(id);
      if (watchNowButton == null) {
        break missingId;
      }

      id = R.id.watchNowTextView;
      TextView watchNowTextView = rootView.findViewById(id);
      if (watchNowTextView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentUnlockContentDialogBinding((LinearLayout) rootView, CloseButton, cardView,
          contentLockedTextView, unlockContentButton, watchNowButton, watchNowTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
