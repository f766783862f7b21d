/*
 * Binds the fragment_dictionary_configuration layout to typed, final fields, so callers reach its
 * image button, relative layout, recycler view and text view without doing their own lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind finds each
 * required child by id and either returns a fully populated binding or throws. getRoot hands back
 * the ConstraintLayout at the top of the tree, and the binding keeps no state beyond these fixed
 * references.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;

public final class FragmentDictionaryConfigurationBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imbFinish;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvDictionaryConfiguration;

  @NonNull
  public final TextView tvTopicTitle;

  private FragmentDictionaryConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imbFinish, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView rvDictionaryConfiguration, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.imbFinish = imbFinish;
    this.relativeLayout = relativeLayout;
    this.rvDictionaryConfiguration = rvDictionaryConfiguration;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until
   * something adds it to one.
   */
  @NonNull
  public static FragmentDictionaryConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDictionaryConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built from it, and attaching
    // is left to the next step. Because of that, attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dictionary_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDictionaryConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding exactly the missing
    // view's id. For example, if relativeLayout is absent, the second check breaks and the
    // exception names the relativeLayout resource.
    missingId: {
      id = R.id.imbFinish;
      ImageButton imbFinish = ViewBindings.findChildViewById(rootView, id);
      if (imbFinish == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rvDictionaryConfiguration;
      RecyclerView rvDictionaryConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (rvDictionaryConfiguration == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentDictionaryConfigurationBinding((ConstraintLayout) rootView, imbFinish,
          relativeLayout, rvDictionaryConfiguration, tvTopicTitle);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
