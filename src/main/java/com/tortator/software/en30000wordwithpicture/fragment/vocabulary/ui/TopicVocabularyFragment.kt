/*
 * Runs a vocabulary study screen that pages through word cards in a ViewPager2, speaks each
 * selected word, and shows progress as a half pie chart. Cards, chart values and loading states
 * come from a TopicVocabularyViewModel shared with the host activity, and the adapter holds both
 * word cards and native ads. onViewCreated must set up the adapter first, then the observers, then
 * the buttons and the chart, because later steps read fields that earlier ones assign. Two
 * main-looper Handlers drive repeating loops: one advances pages while auto-play is on, and one
 * inserts a native ad after the current page on a timer. onPause and onDestroyView stop both
 * loops, and onResume restarts them.
 */
package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.OnRateApp
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.databinding.FragmentTopicVocabularyBinding
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.adapter.TopicVocabularyAdapter
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.LoadingStateTopicVocabulary
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.ResizeAnimation
import com.tortator.software.en30000wordwithpicture.utils.dpToPx
import com.tortator.software.en30000wordwithpicture.utils.getScreenHeight
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlin.math.abs
import kotlin.properties.Delegates

import unnamed.FirebaseConfigPreferences

class TopicVocabularyFragment : Fragment() {
    companion object {
        /**
         * Takes no arguments; every setting is read from the shared view model, the preference
         * singletons and the host at run time.
         */
        fun newInstance(): TopicVocabularyFragment {
            return TopicVocabularyFragment()
        }
    }

    private var TAG:String = "TopicVocabularyFragment"
    private lateinit var binding: FragmentTopicVocabularyBinding
    /**
     * Set back to false by both load callbacks in loadInterstitialAds; nothing shown here sets it
     * to true.
     */
    private var adIsLoading = false
    /**
     * Holds an interstitial loaded by loadInterstitialAds until showInterstitial displays it; null
     * means there is nothing ready to show.
     */
    private var interstitialAd: InterstitialAd? = null

    private lateinit var adapterTopicVocabulary: TopicVocabularyAdapter
    /**
     * Counts how many entries of viewModel.arrData have been handed to the adapter; it is separate
     * from the adapter's item count, which also includes inserted ads.
     */
    private var cardsShown = 0
    /**
     * The three chart values keep the latest values from the view model streams and stay at 0
     * until a value arrives; CHART_LOADED draws whatever they hold at that moment.
     */
    private var shouldLearn = 0f
    private var alreadyKnew = 0f
    private var unKnown = 0f
    private val viewModel: TopicVocabularyViewModel by activityViewModels()
    private var playAudio: PlayAudio = PlayAudio.getSharedInstance()
    private var isAutoPlayAudio: Boolean = true
    private var isShowChart: Boolean = true
    /**
     * Delegates.notNull makes reads throw IllegalStateException until initActionMethod assigns
     * these from the chart container's layout params.
     */
    private var chartHeight: Float by Delegates.notNull()
    private var chartWidth: Float by Delegates.notNull()
    /**
     * Read once when the fragment is created, so a language change made later is not seen by the
     * audio lookup in onPageSelected.
     */
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn
    /**
     * Time between automatic page turns, in milliseconds (3000 ms = 3 s).
     */
    private var autoPlayDelay: Long = 3 * 1000
    private var autoPlayHandler = Handler(Looper.getMainLooper())
    /**
     * True while the floating button has auto-play switched on; the pause and resume helpers test
     * its old value before the click handler flips it.
     */
    private var autoPlay = false
    /**
     * Updated on every page selection and read by the native-ad callback to choose where the ad
     * goes.
     */
    private var currentPositionViewPager = 0
    private var listener: OnRateApp? = null
    /**
     * Read once at creation; buying ad removal while this screen is open does not stop its ad loop
     * until the fragment is created again.
     */
    private var didAdsRemovalPurchased = AdsPreferences.isAdsRemove
    /**
     * Treated as seconds: initAutoPlayADS multiplies it by 1000, so 60 gives a 60000 ms interval.
     */
    private var autoPlayDelayADS = FirebaseConfigPreferences.adTimerShowAd
    private var autoPlayHandlerADS = Handler(Looper.getMainLooper())
    private var autoPlayADS = false

    private var countdownTimer: CountDownTimer? = null

    /**
     * The listener is kept only when the host implements OnRateApp; otherwise it stays null and
     * the finish button skips the callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRateApp) {
            listener = context
        }
    }

    /**
     * Both loops are stopped before the fragment goes to the background so they do not post page
     * changes or ad loads while it is hidden.
     */
    override fun onPause() {
        if(!didAdsRemovalPurchased) pauseAutoPlayADS()
        pauseAutoPlay()
        super.onPause()
    }

    override fun onResume() {
        if(!didAdsRemovalPurchased) resumeAutoPlayADS()
        // The page loop stopped at pause starts again while auto-play is on.
        if(autoPlay) initAutoPlay()
        // Replays the chart's entry animation each time the screen returns to the foreground.
        animateChart()
        super.onResume()
    }


    /**
     * Clears pending runnables so none of them touches the binding of a view that is being
     * destroyed.
     */
    override fun onDestroyView() {
        if(!didAdsRemovalPurchased) pauseAutoPlayADS()
        pauseAutoPlay()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicVocabularyBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The call order matters: the observers and the page callback use adapterTopicVocabulary, and
     * isShowOrHideChart reads chartHeight and chartWidth, which initActionMethod assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setUpObservation()
        initActionMethod()
        initPieChart()
        animateChart()
        // isShowChart starts true and this call flips it, so the screen opens in the hide branch
        // with the down-arrow icon.
        isShowOrHideChart()
        // The view model's calculation is posted to the main looper 2000 ms after the view is set
        // up.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.calculatorProcess()
        }, 2000)

        if(!didAdsRemovalPurchased){
            initBannerAds()
            initInterstitialAds()
            // On first creation autoPlayADS is false, so the ad loop starts here; onResume then
            // restarts it, and initAutoPlayADS clears the earlier post so two loops never run side
            // by side.
            if (!autoPlayADS) {
                initAutoPlayADS()
            }
        }
    }


    /**
     * Each call toggles the flag and animates the chart container over 1000 ms: the show branch
     * passes chartHeight and chartWidth, and the hide branch passes 50f with the width left at
     * chartWidth.
     */
    private fun isShowOrHideChart(){
        isShowChart = !isShowChart
        setDrawableShowHideChart(isShowChart, binding.imbShowHideChart)
        if(isShowChart){
            val anim = ResizeAnimation(
                binding.rlChart, chartHeight, binding.rlChart.layoutParams.height.toFloat(),
                chartWidth, binding.rlChart.layoutParams.width.toFloat(),
                1000
            )
            binding.rlChart.startAnimation(anim)
        }else{
            val anim = ResizeAnimation(
                binding.rlChart, 50f, chartHeight, chartWidth, chartWidth,
                1000
            )
            binding.rlChart.startAnimation(anim)
        }
    }

    /**
     * The two helpers below only swap the button background to match the flag they are given.
     */
    private fun setDrawableAutoPlay(isAutoPlay: Boolean, btn: ImageButton){
        if(isAutoPlay) btn.setBackgroundResource(R.drawable.ic_speak)
        else btn.setBackgroundResource(R.drawable.ic_speak_off)
    }

    private fun setDrawableShowHideChart(isShowChart: Boolean, btn: ImageButton){

        if(isShowChart) btn.setBackgroundResource(R.drawable.ic_arrow_up)
        else btn.setBackgroundResource(R.drawable.ic_arrow_down)
    }

    /**
     * Wires the buttons and stores the chart container's size from its layout params, which are
     * read here once before any resize animation changes them.
     */
    private fun initActionMethod(){
        binding.imbFinish.setOnClickListener {
            it.pulse()
            // The fragment removes itself from the activity's fragment manager, then asks the host
            // to show its rate prompt.
            requireActivity().supportFragmentManager.beginTransaction().
            setCustomAnimations(
                R.anim.slide_out,
                R.anim.fade_out,
            )
                .remove(this).commit()

            listener?.onRateApp()
        }

        binding.rlUpgrade.setOnClickListener {
            it.pulse()
            startActivity(Intent(context, PurchaseActivity::class.java))
        }

        // The icon is set before the listener so the starting state (auto audio on) is shown right
        // away.
        setDrawableAutoPlay(isAutoPlayAudio, binding.imbAutoPlayAudio)
        binding.imbAutoPlayAudio.setOnClickListener {
            it.pulse()
            isAutoPlayAudio = !isAutoPlayAudio
            setDrawableAutoPlay(isAutoPlayAudio, binding.imbAutoPlayAudio)
        }

        setDrawableShowHideChart(isShowChart, binding.imbShowHideChart)

        chartHeight = binding.rlChart.layoutParams.height.toFloat()
        chartWidth = binding.rlChart.layoutParams.width.toFloat()

        // Each tap flips between the collapsed and full chart sizes by way of isShowOrHideChart.
        binding.imbShowHideChart.setOnClickListener {
            isShowOrHideChart()
        }

        // The helpers are called before autoPlay is flipped because they test its old value;
        // flipping first would make both guards fail and leave the loop unchanged.
        binding.floatingActionButton.setOnClickListener {
            if(autoPlay){
                pauseAutoPlay()
                binding.floatingActionButton.setImageResource(R.drawable.ic_play)
            }else{
                resumeAutoPlay()
                binding.floatingActionButton.setImageResource(R.drawable.ic_pause)
            }
            autoPlay = !autoPlay
        }

    }

    private fun pauseAutoPlayADS() {
        // The ad loop is always running once started, so stop it unconditionally
        autoPlayHandlerADS.removeCallbacksAndMessages(null)
    }

    private fun resumeAutoPlayADS() {
        if (!autoPlayADS) {
            initAutoPlayADS()
        }
    }

    /**
     * Clearing every pending callback first makes repeated calls (from onViewCreated and then
     * onResume) restart the timer instead of stacking a second loop.
     */
    private fun initAutoPlayADS() {
        autoPlayHandlerADS.removeCallbacksAndMessages(null)

        if (!autoPlayADS) {
            // The runnable reposts itself every autoPlayDelayADS seconds and loads one native ad per
            // run. If initNativeAd throws, the repost is skipped and the loop ends until
            // initAutoPlayADS is called again.
            autoPlayHandlerADS.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        initNativeAd()
                        autoPlayHandlerADS.postDelayed(this, autoPlayDelayADS.toLong() * 1000)
                    } catch (e: Exception) {
                        Log.d("initNativeAd", e.toString())
                    }
                }
            }, autoPlayDelayADS.toLong() * 1000)
        }
    }

    /**
     * Stops only when auto-play is on; with it off there is nothing pending to remove.
     */
    private fun pauseAutoPlay() {
        if(autoPlay) autoPlayHandler.removeCallbacksAndMessages(null)
    }

    private fun resumeAutoPlay() {
        if(!autoPlay) initAutoPlay()
    }

    /**
     * Removes any earlier loop, then moves one page forward every autoPlayDelay ms. ViewPager2
     * clamps the index, so on the last page the loop keeps firing without moving until more cards
     * are added.
     */
    private fun initAutoPlay() {
        autoPlayHandler.removeCallbacksAndMessages(null)

        autoPlayHandler.postDelayed(object : Runnable {
            override fun run() {
                // Each automatic move fires onPageSelected, so auto-play also triggers the audio,
                // the review save and the load-more check.
                binding.viewPagerTopicVocabulary.setCurrentItem(binding.viewPagerTopicVocabulary.currentItem + 1, true)
                autoPlayHandler.postDelayed(this, autoPlayDelay)
            }
        }, autoPlayDelay)
    }

    /**
     * Connects the view model's LiveData to the views; every observer is tied to
     * viewLifecycleOwner, so it stops when the view is destroyed.
     */
    private fun setUpObservation(){
        viewModel.loadingStateTopicVocabulary.observe(viewLifecycleOwner) {
            if(it == LoadingStateTopicVocabulary.SETUP_MODEL) Log.d("LoadingStateVocabulary", "SETUP_MODEL")
            // The activity sets the model up before this fragment observes, so every state after
            // SETUP_MODEL shows the title too.
            else binding.tvTopicTitle.text = viewModel.topicName
            if(it == LoadingStateTopicVocabulary.END_SETUP_MODEL) Log.d("LoadingStateVocabulary", "END_SETUP_MODEL")
            // Draws the chart from the three stored stream values; any value that has not arrived
            // yet is drawn as 0.
            if(it == LoadingStateTopicVocabulary.CHART_LOADED) {
                setDataChart(alreadyKnew, shouldLearn, unKnown)
            }

        }

        viewModel.getCardModel.observe(viewLifecycleOwner){
            // Posts from the loading thread can merge into one, so every card the view model holds
            // and the pager lacks is added.
            val cards = ArrayList(viewModel.arrData)
            // Example: cardsShown 10 and arrData holding 14 adds indexes 10 to 13, then stores 14.
            // If arrData becomes shorter than cardsShown, nothing is added and the counter drops
            // to the new size.
            for (index in cardsShown until cards.size) adapterTopicVocabulary.addData(cards[index])
            cardsShown = cards.size
            Log.d("modelStream", it.identification)
        }

        viewModel.streamValueShouldLearn.observe(viewLifecycleOwner){
            shouldLearn = it
            Log.d("streamValueShouldLearn", it.toString())
        }

        viewModel.streamValueAlreadyKnew.observe(viewLifecycleOwner){
            alreadyKnew = it
            Log.d("streamValueAlreadyKnew", it.toString())
        }

        viewModel.streamValueUnKnown.observe(viewLifecycleOwner){
            unKnown = it
            Log.d("streamValueUnKnown", it.toString())
        }
    }

    /**
     * Sets up the pager so the neighbouring cards show at the sides, scaled and faded, and hooks
     * the page callback that drives audio, review saving and paging in more cards.
     */
    private fun setAdapter(){
        // The adapter starts empty and takes items of any type, since both word cards and native
        // ads go in the same list.
        adapterTopicVocabulary = TopicVocabularyAdapter(context!!, ArrayList<Any?>(), viewModel)

        binding.viewPagerTopicVocabulary.apply {
            adapter = adapterTopicVocabulary
            // The 68 px side padding with clipToPadding and clipChildren off lets the next and
            // previous pages show inside the padding.
            setPadding(68, 8, 68, 8)
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // The first child of a ViewPager2 is its internal RecyclerView, so this removes the
            // over-scroll glow at both ends.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Transformer
        val transformer = ViewPager2.PageTransformer { page, position ->
            val pos = abs(position)
            // The centred page (pos 0) gets scaleY 1.0; a page one step away (pos 1) gets alpha
            // 0.25 and scaleY 0.85; at pos 0.5 the values are alpha 0.75 and scaleY 0.925.
            page.alpha = 0.25f + (1 - pos)
            page.scaleY = 0.85f + (1 - pos) * 0.15f
        }

        // The 1 dp margin is converted to pixels for this screen's density before
        // MarginPageTransformer uses it.
        val pageMarginPx = 1.dpToPx(resources.displayMetrics)
        val marginPageTransformer = MarginPageTransformer(pageMarginPx)

        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(transformer)
        compositePageTransformer.addTransformer(marginPageTransformer)

        binding.viewPagerTopicVocabulary.setPageTransformer(compositePageTransformer)

        binding.viewPagerTopicVocabulary.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Audio plays only for word cards, and only when the card has a link for the
                // language being learned; ad pages and cards without one stay silent.
                if (isAutoPlayAudio) {
                    if (adapterTopicVocabulary.getItemAtPosition(position) is LanguageDatasets) {
                        val model = adapterTopicVocabulary.getItemAtPosition(position) as LanguageDatasets
                        val audioLink = model.audio[codeLanguageLearn]

                        if (audioLink != null) {
                            playAudio.playAudio(audioLink)
                        }
                    }
                }

                // A word card shown is one of today's studied words (the profile's review chart).
                val item = adapterTopicVocabulary.getItemAtPosition(position)
                // This is called every time a word page is selected, so swiping back to a card
                // calls it again for that card.
                if (item is LanguageDatasets) viewModel.savedVocabularyReviewCurrentDay(item)

                // Load more cards when nearing the end of the list
                if (position == adapterTopicVocabulary.itemCount - 5 || position == adapterTopicVocabulary.itemCount - 1) {
                    viewModel.updateCards()
                }

                currentPositionViewPager = position
            }
        })
    }

    /**
     * Sets the chart up as a half donut: a 180 degree max angle, rotated 180 degrees and locked
     * against rotation, with percentages in place of raw values.
     */
    private fun initPieChart(){
        // Runs first so the margin change applies before the chart is styled and animated.
        moveOffScreen()

        val pieChart = binding.pieChart
        pieChart.setUsePercentValues(true)
        pieChart.getDescription().setEnabled(true)
        pieChart.setCenterTextTypeface(Typeface.createFromAsset(this.requireActivity().assets, "OpenSans-Light.ttf"))

        //Hole
        pieChart.setDrawHoleEnabled(true)
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        pieChart.setHoleRadius(58f)
        pieChart.setTransparentCircleRadius(61f)

        pieChart.setDrawCenterText(true)
        pieChart.setHighlightPerTapEnabled(true)

        //Rotate
        pieChart.setMaxAngle(180f) // HALF CHART
        pieChart.setRotationAngle(180f)
        pieChart.setRotationEnabled(false)

        //Offset
        pieChart.setCenterTextOffset(0f, -20f)
        pieChart.legend.setEnabled(true)

        pieChart.animateY(1400, Easing.EaseInOutQuad)

        //Legend
        val l : Legend = binding.pieChart.legend

        l.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 0f
        }

        //Entry label style
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTypeface(Typeface.createFromAsset(this.requireActivity().assets, "OpenSans-Regular.ttf"))
        pieChart.setEntryLabelTextSize(12f) //label font size

    }

    /**
     * Builds three slices in a fixed order (learned, should learn, unknown), and colours are
     * matched to entries by index. The translated labels fall back to English text when the
     * translator returns null.
     */
    private fun setDataChart(alreadyKnew: Float, shouldLearn: Float, unKnown: Float){
        val valueAlreadyKnew = Translator.getTranslator(FileNameTranslator.Learned.fileName) ?: "Learned"
        val valueShouldLearn = Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName) ?: "Should Learn"

        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(alreadyKnew, valueAlreadyKnew))
        entries.add(PieEntry(shouldLearn, valueShouldLearn))
        entries.add(PieEntry(unKnown, "unKnown"))

        val dataSet = PieDataSet(entries, null)
        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f

        val colors = ArrayList<Int>()

        colors.add(ColorTemplate.rgb("#2ecc71"))
        colors.add(ColorTemplate.rgb("#e74c3c"))
        colors.add(ColorTemplate.rgb("#ff9e9e9e"))

        dataSet.colors = colors

        //Styles
        val data = PieData(dataSet)
        // Together with setUsePercentValues(true), each slice shows its share of the total: values
        // 3, 5 and 2 appear as 30%, 50% and 20%.
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.createFromAsset(this.requireActivity().assets, "OpenSans-Light.ttf"))

        //Set data
        binding.pieChart.setData(data)

        // invalidate makes the chart redraw with the new data.
        binding.pieChart.invalidate()
    }

    /**
     * Applies the legend and entry-label style again and replays the vertical animation;
     * onViewCreated and onResume both call it.
     */
    private fun animateChart(){
        binding.pieChart.legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 0f
        }
        binding.pieChart.apply {
            animateY(1400, Easing.EaseInOutQuad)
            //Entry label style
            setEntryLabelColor(Color.WHITE)
            setEntryLabelTypeface(Typeface.createFromAsset(requireActivity().assets, "OpenSans-Regular.ttf"))
            setEntryLabelTextSize(12f) //label font size
        }
    }

    /**
     * Gives the chart a negative bottom margin of 65% of the screen height; a 2000 px screen gives
     * -1300. The cast throws ClassCastException if the chart's parent is not a RelativeLayout.
     */
    private fun moveOffScreen() {
        val height: Int = (getScreenHeight(requireActivity()) * 0.65).toInt()

        val lp = binding.pieChart.layoutParams as RelativeLayout.LayoutParams

        // Edit relative layout
        lp.setMargins(
            0, 0, 0, -height
        )
        binding.pieChart.layoutParams = lp

    }

    /**
     * Loads an interstitial into the field without showing it; a failure clears the field, so
     * showInterstitial will try to load again on its next call.
     */
    private fun loadInterstitialAds() {
        // Every ad method repeats this setup: the test-ads branch registers AdsSetting's test
        // device ids, and the other branch installs an empty configuration in place of any earlier
        // one.
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) {}
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireActivity(),
            AdsSetting.sharedInstance.adUnitIdInterstitialTextImages(), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(
                        "onAdFailedToLoad",
                        "domain: " + loadAdError.domain + ", code: " + loadAdError.code + ", message: " + loadAdError.message
                    )
                    interstitialAd = null
                    adIsLoading = false
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("onAdLoaded", "Ad was loaded.")
                    this@TopicVocabularyFragment.interstitialAd = interstitialAd
                    adIsLoading = false
                }
            })
    }

    /**
     * Shows the stored ad if there is one, and on dismissal clears it and loads the next one into
     * the field. With no stored ad it only starts a load, so a later call can show it.
     */
    private fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    interstitialAd = null
                    loadInterstitialAds()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }

            interstitialAd?.show(requireActivity())
        } else {
            loadInterstitialAds()
        }
    }

    /**
     * Unlike loadInterstitialAds, this loads an ad and shows it as soon as it arrives, and never
     * stores it in the interstitialAd field.
     */
    private fun initInterstitialAds() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireContext()) {}
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireContext()) {}
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }
        val adRequest = AdRequest.Builder().build()


        InterstitialAd.load(requireActivity(), AdsSetting.sharedInstance.adUnitIdInterstitialTextImages(), adRequest, object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d("onAdFailedToLoad", "domain: " +loadAdError.domain + ", code: " +loadAdError.code+ ", message: " +loadAdError.message)

            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The interstitial is shown as soon as it loads, rather than being kept for later;
                // not once the user has closed this screen.
                interstitialAd.show(activity ?: return)

                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {

                    }

                    override fun onAdShowedFullScreenContent() {

                    }
                }

            }
        })

    }

    /**
     * Creates a new banner AdView and adds it to llContentAds. onViewCreated calls this once per
     * view, so each recreated view gets its own single banner.
     */
    private fun initBannerAds(){
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) {}
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }

        val adView = AdView(requireActivity())
        adView.adUnitId = AdsSetting.sharedInstance.adUnitIdBanner()
        adView.setAdSize(AdSize.SMART_BANNER)
        val llContentAd: LinearLayout = binding.llContentAds
        llContentAd.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Banner listener
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }

    }

    /**
     * Each run of the ad timer builds a new loader and requests one native ad; the video options
     * make video ads start muted.
     */
    private fun initNativeAd() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) {}
            val configuration =
                RequestConfiguration.Builder().setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }

        // The native ad is placed at the index after the page on screen; on page 4 it goes in at
        // index 5, so it is the next page the user sees.
        val adLoader = AdLoader.Builder(requireActivity(), AdsSetting.sharedInstance.adUnitIdNativeAdvanced())
            .forNativeAd { nativeAd ->
                // Insert the ad right after the current page
                adapterTopicVocabulary.addDataADS(nativeAd, currentPositionViewPager + 1)

            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    // Methods in the NativeAdOptions.Builder class can be
                    // used here to specify individual options settings.
                    .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                    .build()
            )
            .withAdListener(object : com.google.android.gms.ads.AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    // Code to be executed when an ad finishes loading.
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {

                    // Code to be executed when an ad request fails.
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())

    }

}
