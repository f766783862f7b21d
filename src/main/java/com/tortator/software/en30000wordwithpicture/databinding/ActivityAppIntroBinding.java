/*
 * Wraps the activity_app_intro layout so callers read three typed view fields instead of looking
 * each one up by id. Both inflate overloads end in bind. bind finds the two ImageViews and the
 * TextView under the root, throws on the first one that is absent, and stores them with the
 * ConstraintLayout root. getRoot returns that root, so the caller can place the whole tree in a
 * window or a container.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class ActivityAppIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView idBackgroundView;

  @NonNull
  public final TextView idDetailTextView;

  @NonNull
  public final ImageView idImageViewIconApp;

  private ActivityAppIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView idBackgroundView, @NonNull TextView idDetailTextView,
      @NonNull ImageView idImageViewIconApp) {
    this.rootView = rootView;
    this.idBackgroundView = idBackgroundView;
    this.idDetailTextView = idDetailTextView;
    this.idImageViewIconApp = idImageViewIconApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. parent, if given, only supplies
    // layout params, and the addView below does the attaching, so root is the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.idBackgroundView;
      ImageView idBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (idBackgroundView == null) {
        break missingId;
      }

      id = R.id.idDetailTextView;
      TextView idDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (idDetailTextView == null) {
        break missingId;
      }

      id = R.id.idImageViewIconApp;
      ImageView idImageViewIconApp = ViewBindings.findChildViewById(rootView, id);
      if (idImageViewIconApp == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ActivityAppIntroBinding((ConstraintLayout) rootView, idBackgroundView,
          idDetailTextView, idImageViewIconApp);
    }
    // getResourceName gives the full package:id/name form, so a layout without idDetailTextView
    // ends in the message 'Missing required view with ID: <package>:id/idDetailTextView'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
