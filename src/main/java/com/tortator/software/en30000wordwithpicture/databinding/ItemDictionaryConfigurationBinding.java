/*
 * Collects the four required child views of the item_dictionary_configuration layout under a
 * LinearLayout root: an image, a switch and two text views. The inflate overloads feed the
 * inflated root into bind. bind looks up each view by id in a fixed order and constructs the
 * holder only once all four are found. If one is absent, it throws a NullPointerException naming
 * that view's resource.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tortator.software.en30000wordwithpicture.R;

/**
 * Binding for res/layout/item_dictionary_configuration.xml, written by hand in the style of the generated ones.
 */
public final class ItemDictionaryConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDictionary;

  @NonNull
  public final Switch swWordDetails;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvWordKey;

  private ItemDictionaryConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDictionary,
      @NonNull Switch swWordDetails,
      @NonNull TextView tvDetails,
      @NonNull TextView tvWordKey) {
    this.rootView = rootView;
    this.imgDictionary = imgDictionary;
    this.swWordDetails = swWordDetails;
    this.tvDetails = tvDetails;
    this.tvWordKey = tvWordKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dictionary_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before it searches, so on a break id still names the view that
    // failed. If both swWordDetails and tvWordKey were absent, the error would name swWordDetails
    // because it is checked first.
    missingId: {
      id = R.id.imgDictionary;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class under this id throws ClassCastException instead of breaking out.
      // The search covers rootView's descendants, not rootView itself.
      ImageView imgDictionary = ViewBindings.findChildViewById(rootView, id);
      if (imgDictionary == null) {
        break missingId;
      }

      id = R.id.swWordDetails;
      Switch swWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (swWordDetails == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvWordKey;
      TextView tvWordKey = ViewBindings.findChildViewById(rootView, id);
      if (tvWordKey == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type throws
      // ClassCastException here even when every child was found.
      return new ItemDictionaryConfigurationBinding((LinearLayout) rootView, imgDictionary, swWordDetails, tvDetails, tvWordKey);
    }
    // getResourceName yields the package:id/entry form, so the message ends in something like
    // :id/tvDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
