/*
 * Wraps the fragment_welcome_4 layout, requiring a Lottie animation view and one text view under a
 * FrameLayout root. Both inflate overloads end in bind, which returns a complete binding or throws
 * naming the first missing ID.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentWelcome4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView idImageViewIconApp;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private FragmentWelcome4Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView idImageViewIconApp, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.idImageViewIconApp = idImageViewIconApp;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root, not the parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.fragment_welcome_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome4Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.idImageViewIconApp;
      LottieAnimationView idImageViewIconApp = ViewBindings.findChildViewById(rootView, id);
      if (idImageViewIconApp == null) {
        break missingId;
      }

      id = R.id.tvTitle_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new FragmentWelcome4Binding((FrameLayout) rootView, idImageViewIconApp, tvTitle2);
    }
    // Converts the failing ID to its package:id/entry name; this call throws if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
