/*
 * Shows a RecyclerView list of daily timer records, each drawn as a two-slice pie chart of time
 * counted against the remainder of a 600 scale. onCreateViewHolder stores the parent's context and
 * Activity, which the chart helpers later need for fonts and screen height, so binding relies on a
 * holder having been created first. onBindViewHolder then runs initPieChart, setDataChart and
 * animateChart in that order on each bound chart. Every position reports the item view type.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.databinding.ItemProgressWeekAdapterBinding
import com.tortator.software.en30000wordwithpicture.databinding.ProgressLoadingBinding
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model.DateTimeProcess
import com.tortator.software.en30000wordwithpicture.utils.getScreenHeight
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

class ProgressWeekAdapter(private val arrData: ArrayList<DateTimeProcess>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var context: Context
    /**
     * Type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    object ConstantProgressWeek {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Holders attach their click handler only if a listener is already set when they are
     * constructed, so set it before rows are created.
     */
    private var clickListener: ClickListener? = null

    // Setter
    fun setOnItemClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    interface ClickListener {
        fun onItemClick(v: View, position: Int)
    }

    /**
     * Inflates the item layout for VIEW_TYPE_ITEM and the loading layout for any other type.
     */
    @SuppressLint("ResourceType")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // The parent's context must be an Activity, otherwise this cast throws ClassCastException.
        activity = parent.context as Activity
        val view: View
        if (viewType == ConstantProgressWeek.VIEW_TYPE_ITEM) {
            val binding = ItemProgressWeekAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root
            return ItemViewHolder(view)
        } else {
            val binding = ProgressLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = binding.root
            return LoadingViewHolder(view)
        }

    }

    override fun getItemCount(): Int {
        return arrData.size
    }

    /**
     * Only item holders are filled; a loading holder keeps its layout as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == ConstantProgressWeek.VIEW_TYPE_ITEM) {
            // Binds to the holder's existing view on every call instead of keeping a binding in
            // the holder.
            val binding = ItemProgressWeekAdapterBinding.bind(holder.itemView)
            val datetimeprocess = arrData[position]
            binding.tvDateTime.text = datetimeprocess.timerDate.date

            //chart timer

            initPieChart(chart = binding.pieChart)
            // Share of 600 as a percentage: a timer of 300 gives 300 / 600 * 100 = 50, leaving 50;
            // a timer above 600 gives a count over 100 and a negative remainder.
            val timeCount: Float = datetimeprocess.timerDate.timer / 600f * 100f
            val timeLeft: Float = 100 - timeCount
            setDataChart(binding.pieChart, timeCount = timeCount, timeLeft = timeLeft)
            animateChart(chart = binding.pieChart)
        }
    }

    /**
     * Ids follow positions, so a row's id changes when items before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /*
    1 pie chart initial
     */
    private fun initPieChart(chart: PieChart) {
        // Runs on every bind, so recycled charts get every setting reapplied.
        moveOffScreen(chart = chart)
        // Percent mode draws each slice as its share of the sum of both entries.
        chart.setUsePercentValues(true)
        chart.description.isEnabled = false
        // Loads the font from assets on each call; createFromAsset throws if the asset file is
        // absent.
        chart.setCenterTextTypeface(Typeface.createFromAsset(context.assets,"OpenSans-Regular.ttf"))
        chart.setDrawHoleEnabled(true)
        chart.setTouchEnabled(false)
        chart.setDrawEntryLabels(false)
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        // Hole at 58% of the radius with a translucent ring out to 61%, leaving a thin band
        // between them.
        chart.setHoleRadius(58f)
        chart.setTransparentCircleRadius(61f)
        chart.setDrawCenterText(true)
        chart.setRotationEnabled(false)
        chart.setHighlightPerTapEnabled(false)
        // A rotation of 360 degrees puts the start at the same place as 0.
        chart.maxAngle = 360f
        chart.rotationAngle = 360f
        // A negative y offset moves the center text upward.
        chart.setCenterTextOffset(0f, -20f)
    }

    /*
    2 set data chart
     */
    private fun setDataChart(chart: PieChart, timeCount: Float, timeLeft: Float) {

        val entries: ArrayList<PieEntry> = ArrayList()

        // Entry order sets the colours below: the first entry (time counted) gets green, the
        // second (time left) the light colour.
        entries.add(PieEntry(timeCount, "time count"))
        entries.add(PieEntry(timeLeft, "time left"))


        val dataSet = PieDataSet(entries, "timer day")
        dataSet.setSliceSpace(3f)
        dataSet.setSelectionShift(5f)

        val colors: ArrayList<Int> = ArrayList()
        colors.add(ColorTemplate.rgb("#2ecc71"))
        colors.add(ColorTemplate.rgb("#fdf6da"))

        dataSet.colors = colors

        val data = PieData(dataSet)
        // Adds a percent sign to each slice value, matching the percent mode set in initPieChart.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.createFromAsset(context.assets,"OpenSans-Light.ttf"))
        chart.setData(data)

        // Redraws with the new data before animateChart replays the draw-in.
        chart.invalidate()


    }

    /*
    3 chart animation
     */
    private fun animateChart(chart: PieChart) {
        // Animates the chart over 1400 ms on every bind, including when a row scrolls back into
        // view.
        chart.animateY(1400, Easing.EaseInOutQuad)
        val legend: Legend = chart.getLegend()
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.xEntrySpace = 7f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f


        chart.setEntryLabelColor(Color.WHITE)
        chart.setEntryLabelTypeface(Typeface.createFromAsset(context.assets,"OpenSans-Regular.ttf"))
        chart.setEntryLabelTextSize(12f)
        chart.getLegend().setEnabled(false) // hide label detail
    }

    /*
    * move off screen
    */
    private fun moveOffScreen(chart: PieChart) {
        // Takes 65% of the screen height; for example, a screen height of 2000 gives 1300 and a
        // bottom margin of -1300.
        val height = (getScreenHeight(activity) * 0.65).toInt()  // calculate offset needed to move chart off screen
        // The chart's parent must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        val params: RelativeLayout.LayoutParams = chart.getLayoutParams() as RelativeLayout.LayoutParams
        // setMargins replaces the old margins, so repeated binds keep the same value and do not
        // add up.
        params.setMargins(
            0, 0, 0, -height)
        chart.setLayoutParams(params)
    }
    /**
     * Whether the row is clickable is decided once in init; layoutPosition is read at click time,
     * so it reflects the row's current place.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        init {
            if (clickListener != null) {
                itemView.setOnClickListener(this)
            }
        }

        override fun onClick(v: View?) {
            // Only clicks on the row's root view are forwarded.
            if (v != null && v == itemView) {
                clickListener?.onItemClick(itemView, layoutPosition)
            }
        }
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Every position is a regular item row.
     */
    override fun getItemViewType(position: Int): Int {
        return ConstantProgressWeek.VIEW_TYPE_ITEM
    }
}
