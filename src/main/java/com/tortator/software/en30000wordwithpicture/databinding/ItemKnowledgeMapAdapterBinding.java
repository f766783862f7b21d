/*
 * Wraps the item_knowledge_map_adapter layout so that a caller gets the pie chart and its four
 * text views as typed fields. inflate builds the view tree and hands the root to bind. bind finds
 * each child by ID before the private constructor runs, so no field is left null. A layout that
 * lacks one of the views fails at bind time with a NullPointerException, not later when the field
 * is used.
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
 * Binds one row of item_knowledge_map_adapter: the day, its three percentages and its half pie.
 */
public final class ItemKnowledgeMapAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvKnewCount;

  @NonNull
  public final TextView tvLearningCount;

  @NonNull
  public final TextView tvShouldLearnCount;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private ItemKnowledgeMapAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChart pieChart, @NonNull TextView tvDateTime, @NonNull TextView tvKnewCount,
      @NonNull TextView tvLearningCount, @NonNull TextView tvShouldLearnCount) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.tvDateTime = tvDateTime;
    this.tvKnewCount = tvKnewCount;
    this.tvLearningCount = tvLearningCount;
    this.tvShouldLearnCount = tvShouldLearnCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeMapAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, as a list adapter would then place
    // the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeMapAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so that it returns the row view rather than the
    // parent; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_knowledge_map_adapter, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeMapAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order pieChart, tvDateTime, tvKnewCount, tvLearningCount, tvShouldLearnCount,
    // and each one writes its ID to id first, so a break reports the first one not found.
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

      id = R.id.tvKnewCount;
      TextView tvKnewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKnewCount == null) {
        break missingId;
      }

      id = R.id.tvLearningCount;
      TextView tvLearningCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningCount == null) {
        break missingId;
      }

      id = R.id.tvShouldLearnCount;
      TextView tvShouldLearnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShouldLearnCount == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemKnowledgeMapAdapterBinding((RelativeLayout) rootView, pieChart, tvDateTime,
          tvKnewCount, tvLearningCount, tvShouldLearnCount);
    }
    // Reached only through a break; the numeric ID becomes its resource name, so a missing
    // tvKnewCount is reported as id/tvKnewCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
