/*
 * Shows a list of knowledge-map snapshots, each as a half-circle doughnut chart with three
 * percentage labels, and can add a loading row at the end. The backing list holds nullable models,
 * and a null entry marks the loading row. addLoadingView and removeLoadingView post their list
 * changes to the main looper. onCreateViewHolder stores the context and activity that the chart
 * helpers read later, so chart setup only runs after a holder exists. Binding an item row runs
 * initPieChart, then setDataChart, then animateChart on that row's chart.
 */
package com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter

import android.app.Activity
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.databinding.ItemKnowledgeMapAdapterBinding
import com.tortator.software.en30000wordwithpicture.databinding.ProgressLoadingBinding
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.model.KnowledgeMapModel
import com.tortator.software.en30000wordwithpicture.utils.getScreenHeight
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

class KnowledgeMapAdapter(val onClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    object ConstantKnowledgeMap {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Null entries stand for the loading row, and non-null entries are real snapshots;
     * getItemViewType relies on this.
     */
    private val arrKnowledgeMapModel = ArrayList<KnowledgeMapModel?>()
    /**
     * Assigned in onCreateViewHolder; reading it earlier throws, as with any unset lateinit
     * property.
     */
    private lateinit var mContext: Context
    /**
     * Cast from the parent's context; moveOffScreen needs it to read the screen height.
     */
    private lateinit var activity: Activity


    /**
     * Appends after whatever is already last, including a pending loading null, then redraws the
     * whole list.
     */
    fun addData(arrayKnowledgeMapModel: ArrayList<KnowledgeMapModel>) {
        arrKnowledgeMapModel.addAll(arrayKnowledgeMapModel)
        notifyDataSetChanged()
    }


    fun addLoadingView() {
        //Adding loading item in the last
        Handler(Looper.getMainLooper()).post {
            arrKnowledgeMapModel.add(null)
            notifyItemInserted(arrKnowledgeMapModel.size - 1)
        }
    }

    fun removeLoadingView() {
        //Remove loading item
        Handler(Looper.getMainLooper()).post {
            // Removes whichever entry is last, null or not; the size check only avoids
            // removeAt(-1) on an empty list.
            if (arrKnowledgeMapModel.size != 0) {
                arrKnowledgeMapModel.removeAt(arrKnowledgeMapModel.size - 1)
                // After removal the size equals the removed index, e.g. 5 entries: index 4 is
                // removed and size becomes 4.
                notifyItemRemoved(arrKnowledgeMapModel.size)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // The cast throws if the parent's context is not an Activity.
        activity = parent.context as Activity
        return if (viewType == ConstantKnowledgeMap.VIEW_TYPE_ITEM) {
            val binding: ItemKnowledgeMapAdapterBinding =
                ItemKnowledgeMapAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding.root)
        } else {
            //here view type is loading
            val binding: ProgressLoadingBinding =
                ProgressLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // API 29 and later take a BlendModeColorFilter; older versions use the PorterDuff
            // overload to tint the spinner white.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.progressbar.indeterminateDrawable.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
            } else {
                binding.progressbar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            }
            LoadingViewHolder(binding.root)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (arrKnowledgeMapModel[position] == null) ConstantKnowledgeMap.VIEW_TYPE_LOADING else ConstantKnowledgeMap.VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return arrKnowledgeMapModel.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding, so only item rows are filled.
        if (holder.itemViewType == ConstantKnowledgeMap.VIEW_TYPE_ITEM) {
            // Re-binds the existing item view on every call rather than keeping the binding in the
            // holder.
            val binding = ItemKnowledgeMapAdapterBinding.bind(holder.itemView)

            val model = arrKnowledgeMapModel[position]
            model?.apply {
                binding.apply {
                    tvDateTime.text = model.dateTimeString
                    // toInt truncates toward zero, so 42.9 shows as "42%".
                    tvKnewCount.text = "${model.valueAlreadyKnew.toInt()}%"
                    tvLearningCount.text = "${model.valueLearning.toInt()}%"
                    tvShouldLearnCount.text = "${model.valueShouldLearn.toInt()}%"


                    // Order matters: the chart is configured, then given data, and animateY then
                    // animates that data.
                    initPieChart(pieChart)   //init chart
                    setDataChart(
                        pieChart,
                        model.valueShouldLearn,
                        model.valueLearning,
                        model.valueAlreadyKnew
                    )  //add data

                    animateChart(pieChart)   //animate chart
                }
            }
            holder.itemView.setOnClickListener {
                // The position is captured at bind time, and the cast throws if the entry there is
                // null.
                onClickListener.onItemClickListener(arrKnowledgeMapModel[position] as KnowledgeMapModel)
            }

        }

    }

    private fun initPieChart(chart: PieChart) {
        chart.setBackgroundColor(Color.WHITE)
        chart.setUsePercentValues(true)
        chart.description.isEnabled = false

        // createFromAsset throws if the font asset cannot be loaded.
        val tfRegular: Typeface? = mContext.let {
            Typeface.createFromAsset(
                it.assets,
                "OpenSans-Regular.ttf"
            )
        }
        chart.setCenterTextTypeface(tfRegular)

        chart.isDrawHoleEnabled = true
        chart.setTouchEnabled(false)
        chart.setDrawEntryLabels(false)
        chart.setHoleColor(Color.WHITE)
        chart.setTransparentCircleColor(Color.WHITE)
        chart.setTransparentCircleAlpha(110)
        // The hole covers 58% of the radius and the translucent ring reaches 61%, leaving a 3%
        // ring between them.
        chart.holeRadius = 58f
        chart.transparentCircleRadius = 61f
        chart.setDrawCenterText(true)
        chart.isRotationEnabled = false
        chart.isHighlightPerTapEnabled = true
        // Slices share 180 degrees, and a start angle of 180 places them on the upper half of the
        // circle.
        chart.maxAngle = 180f // HALF CHART
        chart.rotationAngle = 180f
        chart.setCenterTextOffset(0f, -20f)

        // Pushes the empty lower half of the circle out of view.
        moveOffScreen(chart)
    }

    private fun setDataChart(chart: PieChart, shouldLearn: Float, learning: Float, alreadyKnew: Float) {
        val entries = ArrayList<PieEntry>()
        // Entry order must match the color order below (learning, already knew, should learn), not
        // the parameter order.
        entries.add(PieEntry(learning, "Learning"))
        entries.add(PieEntry(alreadyKnew, "Already Knew"))
        entries.add(PieEntry(shouldLearn, "Should Learn"))


        val dataSet = PieDataSet(entries, "Knowledge map")
        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f

        // one color per slice
        val colors = ArrayList<Int>()
        colors.add(ColorTemplate.rgb("#fdf6da"))     //learning color
        colors.add(ColorTemplate.rgb("#2ecc71"))     //Already knew color
        colors.add(ColorTemplate.rgb("#e74c3c"))     //Should learn color
        dataSet.colors = colors

        val data = PieData(dataSet)
        // With setUsePercentValues(true), values are shown as shares of their sum, e.g. 1, 1, 2
        // show as 25%, 25%, 50%.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)

        val tfLight: Typeface? = mContext.let {
            Typeface.createFromAsset(
                it.assets,
                "OpenSans-Light.ttf"
            )
        }
        data.setValueTypeface(tfLight)

        //set value to chart
        chart.data = data

        // Forces a redraw so the new data appears.
        chart.invalidate()
    }

    private fun animateChart(chart: PieChart) {
        // Slices grow in over 1400 ms with ease-in-out timing.
        chart.animateY(1400, Easing.EaseInOutQuad)

        val l: Legend = chart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f

        chart.setEntryLabelColor(Color.WHITE)
        val tfRegular: Typeface? = mContext.let {
            Typeface.createFromAsset(
                it.assets,
                "OpenSans-Regular.ttf"
            )
        }
        chart.setEntryLabelTypeface(tfRegular)
        chart.setEntryLabelTextSize(12f)
    }

    private fun moveOffScreen(chart: PieChart) {

        // Uses 65% of screen height, e.g. 2000 px gives a bottom margin of -1300 px; the cast
        // throws if the chart's parent is not a RelativeLayout.
        val height: Int = (getScreenHeight(activity) * .65).toInt()
        val rlParams = chart.layoutParams as RelativeLayout.LayoutParams
        rlParams.setMargins(0, 0, 0, -height)

        chart.layoutParams = rlParams
    }

    /**
     * Receives the model of the tapped row.
     */
    interface ItemClickListener {
        fun onItemClickListener(item: KnowledgeMapModel)
    }

    interface ClickListener {
        fun onItemClick(v: View?, position: Int)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    /**
     * Ids equal positions, so an entry's id changes when entries before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
