/*
 * Gives typed access to the two views of item_progress_week_adapter, a pie chart and a date text.
 * inflate builds the layout and passes it to bind. bind resolves both IDs and only then calls the
 * private constructor. A missing view ends bind with a NullPointerException that names the missing
 * ID.
 */
package com.tortator.software.en30000wordwithpicture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortator.software.en30000wordwithpicture.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds one day of item_progress_week_adapter: its date and the pie of seconds studied.
 */
public final class ItemProgressWeekAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvDateTime;

  /**
   * Private, so only bind creates instances, with both views already found.
   */
  private ItemProgressWeekAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChart pieChart, @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressWeekAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressWeekAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress_week_adapter, parent, false);
    // Because the inflater never attaches, the inflated root is what bind receives; if
    // attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressWeekAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when tvDateTime alone is missing, the break leaves id set
    // to R.id.tvDateTime.
    missingId: {
      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemProgressWeekAdapterBinding((RelativeLayout) rootView, pieChart, tvDateTime);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be read
    // off the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
