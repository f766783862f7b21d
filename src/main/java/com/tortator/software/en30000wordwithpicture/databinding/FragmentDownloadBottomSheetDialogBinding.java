/*
 * Wraps the fragment_download_bottom_sheet_dialog layout, whose root is a CardView, in an object
 * holding non-null references to its image button, seek bar and text view. inflate builds the view
 * tree and hands it to bind. bind resolves the three children by id, and a missing one ends in an
 * exception rather than a partly filled binding.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentDownloadBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final SeekBar downloadProgress;

  @NonNull
  public final TextView tvTitle;

  private FragmentDownloadBottomSheetDialogBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnDismiss, @NonNull SeekBar downloadProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.downloadProgress = downloadProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentDownloadBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and adding to parent happens separately below. So a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_download_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBottomSheetDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btnDismiss, downloadProgress, tvTitle. The first one that returns
    // null breaks out with id still set to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnDismiss;
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      SeekBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, otherwise a ClassCastException is
      // thrown here.
      return new FragmentDownloadBottomSheetDialogBinding((CardView) rootView, btnDismiss,
          downloadProgress, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException for an id that has no resource name, and
    // in that case it is thrown instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
