/*
 * Shows today's study time. The fragment starts the activity-scoped DateTimeViewModel timer when
 * its view is made and stops it when the view goes. The timer text is copied to a label, and each
 * timeCount value becomes a two-slice pie of time studied against the rest of the 600 s goal.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tortator.software.en30000wordwithpicture.databinding.FragmentProgressDayBinding
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model.DateTimeViewModel
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate

/**
 * Today's tab: runs the study timer while it is shown and draws the seconds studied out of the
 * 600 s goal.
 */
class ProgressDayFragment : Fragment() {
    private lateinit var binding: FragmentProgressDayBinding
    /**
     * Shared with the activity, so the timer state outlives this view; only the observers follow
     * viewLifecycleOwner.
     */
    private val dateTimeViewModel: DateTimeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgressDayBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With percent values, the slices are labelled by their share of the total; the two
        // entries always sum to 100.
        binding.chart.setUsePercentValues(true)
        binding.chart.description.isEnabled = false
        dateTimeViewModel.timerText.observe(viewLifecycleOwner) {
            binding.timer.text = it
        }
        dateTimeViewModel.timeCount.observe(viewLifecycleOwner) {
            // Converts seconds to a percentage of 600 s: 150 s gives 25, drawn as 25 studied and
            // 75 left.
            setDataChart(it / 600f * 100f)
        }
        // Today's saved seconds first, so the timer goes on from them.
        dateTimeViewModel.setupCurrentDay()
        dateTimeViewModel.startTimer()
    }

    override fun onDestroyView() {
        // Without this, the activity-scoped timer would keep running after the tab's view is gone.
        dateTimeViewModel.stopTimer()
        super.onDestroyView()
    }

    private fun setDataChart(timeCount: Float) {
        val dataSet = PieDataSet(
            arrayListOf(PieEntry(timeCount, "time count"), PieEntry(100 - timeCount, "time left")),
            "timer day"
        )
        dataSet.colors = arrayListOf(ColorTemplate.rgb("#2ecc71"), ColorTemplate.rgb("#fdf6da"))
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextColor(Color.WHITE)
        binding.chart.data = data
        binding.chart.invalidate()
    }
}
