/*
 * Shows the learner's profile: counts of words already known and still to learn, two tabs of
 * progress pages, and a bar chart of vocabulary reviews. The counts come from an activity-wide
 * view model that may be seeded from a saved JSON file; an observer writes them into the view once
 * the model reports it has finished setting up. The chart reads every JSON file in a review folder
 * into a list, and that list drives the bars and their axis labels. onViewCreated must load the
 * list in initBarChart before setupBarChartVocabularyReview builds entries from it.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.databinding.FragmentProfileBinding
import com.tortator.software.en30000wordwithpicture.fragment.profile.model.VocabularyReviewModel
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.adapter.TabsPagerAdapter
import com.tortator.software.en30000wordwithpicture.fragment.setting.SettingsFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.LoadingStateTopicVocabulary
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File

class ProfileFragment : Fragment() {

    /**
     * Assigned in onCreateView, so every method that touches a view must run after it.
     */
    private lateinit var binding: FragmentProfileBinding
    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and any other
     * fragment that asks for it.
     */
    private val viewModelTopicVocabulary: TopicVocabularyViewModel by activityViewModels()
    private var valueAlreadyKnew = 0
    private var valueShouldLearn = 0
    /**
     * Filled by initBarChart and read both when bars are built and each time MyAxisFormatter draws
     * a label; index i here is bar i.
     */
    private var vocabularyReviewList = ArrayList<VocabularyReviewModel>()

    companion object {
        fun newInstance() = ProfileFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = FragmentProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters only for the chart: initBarChart loads the review list that
        // setupBarChartVocabularyReview then turns into bars.
        initActionMethod()
        setupObservationTopicVocabulary()
        setupTabLayout()
        initBarChart()
        setupBarChartVocabularyReview()
    }

    private fun setupObservationTopicVocabulary() {
        // The counts come with the topic words' view model: it is set up with the topic to continue.
        val fileContinue = File(
            Environment.getDataDirectory().toString() +
                    "/data/com.tortator.software.en30000wordwithpicture/data_saved/data_continue_items.json"
        )
        // If the file is missing, setupModel is not called, and the counts change only when the
        // view model reaches END_SETUP_MODEL by some other path.
        if (fileContinue.exists()) HorizontalModel.fromJson(fileContinue).let {
            // A null title is passed on as an empty string.
            viewModelTopicVocabulary.setupModel(it.elementWords, it.elementConfigurationTopics, it.title ?: "")
        }
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and is
        // registered again with a new view.
        viewModelTopicVocabulary.loadingStateTopicVocabulary.observe(viewLifecycleOwner) { value ->
            if (value == LoadingStateTopicVocabulary.SETUP_MODEL) {

            } else if (value == LoadingStateTopicVocabulary.END_SETUP_MODEL) {
                // Both counts are the sizes of the view model's two word lists at the moment setup
                // ends.
                valueAlreadyKnew = viewModelTopicVocabulary.arrAlreadyKnewElementWord.size
                valueShouldLearn = viewModelTopicVocabulary.arrShouldLearnElementWord.size
                binding.tvValueAlreadyKnew.text = valueAlreadyKnew.toString()
                binding.tvValueShouldLearn.text = valueShouldLearn.toString()
            }
        }
    }

    private fun initActionMethod() {
        binding.imbSettings.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
                // add keeps this fragment under the settings screen; the tag lets the settings
                // fragment be found by name later.
                add(R.id.container_profile, SettingsFragment.newInstance(), "SettingsFragment")
            }.commit()
        }
        binding.rlUpgrade.setOnClickListener {
            startActivity(Intent(context, PurchaseActivity::class.java))
        }
    }

    private fun setupTabLayout() {
        val tabLayout = binding.tabLayout
        tabLayout.apply {
            setSelectedTabIndicatorColor(Color.WHITE)
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.material_bluegrey100
                )
            )
            setTabTextColors(
                ContextCompat.getColorStateList(
                    requireContext(), android.R.color.white
                )
            )
            tabMode = TabLayout.MODE_FIXED
            isInlineLabel = true
        }
        val tabsAdapter = TabsPagerAdapter(
            fm = childFragmentManager,
            lifecycle = lifecycle,
            numberOfTabs = 2
        )
        val tabsViewPager = binding.tabsViewpager
        tabsViewPager.adapter = tabsAdapter
        tabsViewPager.isUserInputEnabled = true
        // The mediator makes one tab per adapter page, so positions 0 and 1 match numberOfTabs =
        // 2.
        TabLayoutMediator(tabLayout, tabsViewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            when (position) {
                0 -> {
                    tab.text = "Today"
                    tab.setIcon(R.drawable.ic_today)
                }
                1 -> {
                    tab.text = "Daily"
                    tab.setIcon(R.drawable.ic_calendar)
                }
            }
            // Runs for each tab after its icon is set, tinting that icon white to match the text.
            tab.icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.WHITE, BlendModeCompat.SRC_ATOP
            )
        }).attach()
        // Runs after attach() because the tab views only exist once the mediator has created them
        // from the adapter.
        setCustomTabTitles()
    }

    // Walks the tab strip's child views and makes every tab title bold
    private fun setCustomTabTitles() {
        // Assumes the TabLayout's first child is the strip that holds one ViewGroup per tab; the
        // casts fail otherwise.
        val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i) as ViewGroup
            for (j in 0 until tabView.childCount) {
                val tabViewChild = tabView.getChildAt(j)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(Typeface.DEFAULT_BOLD)
                }
            }
        }
    }

    private fun initBarChart() {
        val folderVocabularyReview = File(
            Environment.getDataDirectory().toString() +
                    "/data/com.tortator.software.en30000wordwithpicture/vocabulary_review/"
        ).listFiles()?.sorted()
        // listFiles returns null when the folder does not exist or cannot be read; the chart is
        // then set up with no entries. A new view starts from an empty list.
        vocabularyReviewList.clear()
        if (folderVocabularyReview != null) {
            for (fileReview in folderVocabularyReview) {
                try {
                    vocabularyReviewList.add(VocabularyReviewModel.fromJson(fileReview))
                } catch (exception: Exception) {
                    // A file that cannot be parsed is logged and skipped, so the list and the bar
                    // indices stay contiguous over the files that did parse.
                    Log.d("exception", exception.message.toString())
                }
            }
        }
        binding.chartBar.axisLeft.setDrawGridLines(false)
        val xAxis: XAxis = binding.chartBar.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.valueFormatter = MyAxisFormatter()
        xAxis.setDrawLabels(true)
        // A step of 1 keeps labels on whole x-values, one for each bar index.
        xAxis.setGranularity(1f)
        // Labels are turned to vertical so long dates fit under narrow bars.
        xAxis.setLabelRotationAngle(90f)
        binding.chartBar.apply {
            axisRight.isEnabled = false
            legend.isEnabled = false
            description.isEnabled = false
            animateY(3000)
        }
    }

    private fun setupBarChartVocabularyReview() {
        val barChart = binding.chartBar
        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }
            override fun onNothingSelected() {
            }
        })
        val dataVocabularyReview = ArrayList<BarEntry>()
        // Example: three parsed files with counts 5, 0 and 12 give bars at x = 0, 1, 2 with
        // heights 5, 0 and 12; an empty list gives no bars.
        for (index in 0 until vocabularyReviewList.size) {
            val vocabularyReviewItem = vocabularyReviewList[index]
            // The x-value is the list index, so bars keep the date order of the files and
            // MyAxisFormatter can map each x back to its item.
            val newDataVocabularyReview = BarEntry(
                index.toFloat(),
                vocabularyReviewItem.elementWordsCount.toFloat()
            )
            dataVocabularyReview.add(newDataVocabularyReview)
        }
        BarDataSet(dataVocabularyReview, "").apply {
            // The colour list is applied in turn to successive bars.
            setColors(*ColorTemplate.COLORFUL_COLORS)
            barChart.data = BarData(this)
        }
        // Forces a redraw so the new data shows.
        barChart.invalidate()
    }

    /**
     * Inner so it can read the fragment's review list directly; it reads it at draw time, not when
     * created.
     */
    inner class MyAxisFormatter : IndexAxisValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val index = value.toInt()
            // x-values beyond the list, such as x = 3 with three items, get an empty label; x =
            // 1.0 becomes index 1 and shows the second item's date.
            return if (index < vocabularyReviewList.size) {
                vocabularyReviewList[index].date.toString()
            } else {
                ""
            }
        }
    }
}
