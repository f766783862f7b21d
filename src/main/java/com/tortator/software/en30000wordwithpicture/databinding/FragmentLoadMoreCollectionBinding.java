/*
 * Holds a typed reference to the single RecyclerView of the fragment_load_more_collection layout,
 * along with its ConstraintLayout root. An instance comes from inflate, which inflates the layout
 * and passes the root to bind, or from bind called on an existing root. bind throws
 * NullPointerException if the RecyclerView is absent.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentLoadMoreCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView verticalRvTopic;

  private FragmentLoadMoreCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView verticalRvTopic) {
    this.rootView = rootView;
    this.verticalRvTopic = verticalRvTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadMoreCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadMoreCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when asked, so bind always gets the
    // layout root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_load_more_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadMoreCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.verticalRvTopic;
      RecyclerView verticalRvTopic = ViewBindings.findChildViewById(rootView, id);
      if (verticalRvTopic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view isn't a ConstraintLayout.
      return new FragmentLoadMoreCollectionBinding((ConstraintLayout) rootView, verticalRvTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
