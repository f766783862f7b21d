/*
 * Binds the button_game_item layout, a FrameLayout wrapping a single TButton, so that callers can
 * reach that button directly. inflate builds the layout and passes it to bind, which checks for
 * the one child and throws if it is absent.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.tortator.software.en30000wordwithpicture.customfun.TButton;

/**
 * Holds the answer button of one button_game_item cell of the translation game.
 */
public final class ButtonGameItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TButton itemButton;

  private ButtonGameItemBinding(@NonNull FrameLayout rootView, @NonNull TButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the cell root; a true attachToParent
    // then adds it to the given parent, which must not be null.
    View root = inflater.inflate(R.layout.button_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGameItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemButton;
      // The lookup searches below the root, so the TButton must be a descendant of the
      // FrameLayout, not the root itself.
      TButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      return new ButtonGameItemBinding((FrameLayout) rootView, itemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
