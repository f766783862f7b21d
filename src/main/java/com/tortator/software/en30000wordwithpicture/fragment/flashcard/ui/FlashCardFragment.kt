/*
 * Drives the daily flash-card screen, where a horizontal pager shows the day's word cards and a
 * half pie chart shows learning progress. onViewCreated wires the pager, observers, buttons and
 * chart, then calls the shared view model's setupModel. The model then moves through loading
 * states that this fragment answers with further model calls, so cards stream in through
 * modelStream. Chart values arrive on three separate streams and are cached in fields until
 * CHART_LOADED draws them. Paging can trigger more card loads, auto-played audio and, when ads are
 * not removed, an interstitial at fixed page intervals.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.databinding.FragmentFlashCardBinding
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.adapter.FlashCardAdapter
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.FlashCardViewModel
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.LoadingStateFlashCard
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.ui.KnowledgeMapFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.dpToPx
import com.tortator.software.en30000wordwithpicture.utils.getScreenHeight
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.tortator.software.en30000wordwithpicture.utils.ResizeAnimation
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.math.abs
import kotlin.properties.Delegates
import unnamed.FirebaseConfigPreferences

/**
 * The view model comes from activityViewModels, so it is shared with the host activity and
 * outlives this fragment's view.
 */
class FlashCardFragment : Fragment() {
    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: FragmentFlashCardBinding
    private val viewModel: FlashCardViewModel by activityViewModels()
    private var playAudio: PlayAudio = PlayAudio.sharedInstance
    /**
     * Both flags start true and exist only in memory, so a new fragment instance resets them.
     */
    private var isAutoPlayAudio = true
    private var isShowChart = true
    /**
     * The notNull delegates throw if read before initActionMethod assigns them from the chart
     * container's layout params, which may hold negative MATCH_PARENT or WRAP_CONTENT constants
     * instead of pixels.
     */
    private var chartHeight by Delegates.notNull<Float>()
    private var chartWidth by Delegates.notNull<Float>()
    /**
     * These three hold the latest values from the view model's chart streams, or 0 if none has
     * arrived, and are read only when CHART_LOADED fires.
     */
    private var alreadyKnew =0.0f
    private var shouldLearn =0.0f
    private var unKnown =0.0f
    /**
     * This is assigned in onViewCreated after the page callback is registered, and it must be
     * assigned before any page is selected, since the callback reads it.
     */
    private var didAdsRemovalPurchased: Boolean by Delegates.notNull()
    private lateinit var adapterFlashCard: FlashCardAdapter
    /**
     * Both values are read once, when the fragment is constructed, so later preference changes
     * apply only to a new instance.
     */
    private var valueAdsLimitsPerPage = FirebaseConfigPreferences.adLimitsPerPage
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn
    companion object {
        fun newInstance() =
            FlashCardFragment()
    }

    /**
     * Replays the chart's entry animation each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        animateChart()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFlashCardBinding.inflate(inflater)
        return binding.root
    }
    /**
     * Order matters here: the adapter and observers must exist before setupModel starts the
     * loading states, because each state is answered by the observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setUpObservation()
        initActionMethod()
        initPieChart()
        didAdsRemovalPurchased = AdsPreferences.isAdsRemove
        viewModel.setupModel()
    }


    /**
     * Binds the three header buttons and captures the chart's original size before any collapse
     * changes it.
     */
    private fun initActionMethod() {
        binding.imgReviewKnowledgeMap.setOnClickListener {
            it.pulse()
            // The knowledge map is added over this screen rather than replacing it, and the
            // transaction is not put on the back stack.
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            ft.setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
            ft.add(R.id.container_flashCard, KnowledgeMapFragment.newInstance(), "SettingsFragment")
            ft.commit()
        }
        setDrawableAutoPlay(isAutoPlayAudio, binding.imbAutoPlayAudio)
        binding.imbAutoPlayAudio.setOnClickListener {
            it.pulse()
            isAutoPlayAudio = !isAutoPlayAudio
            setDrawableAutoPlay(isAutoPlayAudio, binding.imbAutoPlayAudio)
        }
        setDrawableShowHideChart(isShowChart, binding.imbShowHideChart)
        chartHeight=binding.rlChart.layoutParams.height.toFloat()
        chartWidth=binding.rlChart.layoutParams.width.toFloat()
        binding.imbShowHideChart.setOnClickListener {
            it.pulse()
            isShowOrHideChart()
        }
    }

    /**
     * Flips isShowChart and animates the chart container over 1000 ms, passing ResizeAnimation the
     * stored original size in one branch and the height 50 in the other, along with the current
     * layout values.
     */
    private fun isShowOrHideChart(){
        isShowChart = !isShowChart
        setDrawableShowHideChart(isShowChart,binding.imbShowHideChart)
        if (isShowChart){
            val anim = ResizeAnimation(
                binding.rlChart,
                chartHeight,
                binding.rlChart.layoutParams.height.toFloat(),
                chartWidth,
                binding.rlChart.layoutParams.width.toFloat(),
                1000
            )
            binding.rlChart.startAnimation(anim)
        }else{
            val anim = ResizeAnimation(
                binding.rlChart,
                50f,
                chartHeight,
                chartWidth,
                chartWidth,
                1000
            )
            binding.rlChart.startAnimation(anim)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setDrawableShowHideChart(isShowChart: Boolean, btn: ImageButton) {
        if (isShowChart) {
            btn.setBackgroundResource(R.drawable.ic_arrow_up)
        } else {
            btn.setBackgroundResource(R.drawable.ic_arrow_down)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setDrawableAutoPlay(isAutoPlay: Boolean, btn: ImageButton) {
        if (isAutoPlay) {
            btn.setBackgroundResource(R.drawable.ic_speak)
        } else {
            btn.setBackgroundResource(R.drawable.ic_speak_off)
        }
    }

    /**
     * Answers each loading state in sequence: END_SETUP_MODEL, SETUP_MODEL_DATE_TIME,
     * END_SETUP_MODEL_DATE_TIME, then LOADED, with CHART_LOADED drawing the cached chart values
     * whenever it arrives.
     */
    private fun setUpObservation() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // Today's file was found: load its cards.
            if (it == LoadingStateFlashCard.END_SETUP_MODEL) {
                viewModel.setupModelDateTime(viewModel.fileNameCurrentDay)
            }
            // While the day's data is being prepared, the waiting overlay and its animation cover
            // the screen and the pager is hidden.
            if (it == LoadingStateFlashCard.SETUP_MODEL_DATE_TIME) {
                binding.flWaiting.visibility = View.VISIBLE
                binding.idLottieAnimationView.playAnimation()
                binding.viewPagerFlashCard.visibility = View.GONE
                Log.d("LoadingStateVocabulary", "SETUP_MODEL_DATE_TIME")
            }
            if (it == LoadingStateFlashCard.END_SETUP_MODEL_DATE_TIME) {
                binding.viewPagerFlashCard.apply {
                    invalidate()
                    // The pager returns to page 0 before the adapter is cleared, so the cards that
                    // follow start from the beginning.
                    setCurrentItem(0, true)
                    adapterFlashCard.clearData()
                }
                // Asks for the first batch of the day's cards.
                viewModel.updateCards()
                Log.d("LoadingStateVocabulary", "END_SETUP_MODEL_DATE_TIME")
            }

            if (it == LoadingStateFlashCard.LOADED) {
                binding.tvDateTime.text = viewModel.wordOfTheDayDateTime
                // After one second the chart animates and the pager replaces the waiting overlay.
                Handler(Looper.getMainLooper()).postDelayed({
                    // The tab may have been left meanwhile; the chart needs the activity's assets.
                    if (isAdded) animateChart()
                    binding.viewPagerFlashCard.visibility = View.VISIBLE
                    binding.idLottieAnimationView.pauseAnimation()
                    binding.flWaiting.visibility = View.GONE
                }, 1000)
                // After three seconds the chart toggles once; since isShowChart starts true, the
                // first LOADED collapses it.
                Handler(Looper.getMainLooper()).postDelayed({
                    isShowOrHideChart()
                }, 3000)
                Log.d("LoadingStateFlashCard", "END_SETUP_MODEL_DATE_TIME")
            }
            // Draws whatever values the three streams have delivered by now; a stream that has not
            // emitted contributes 0.
            if (it == LoadingStateFlashCard.CHART_LOADED) {
                setDataChart(alreadyKnew,shouldLearn,unKnown)
            }
        }
        // Each emitted card is appended to the adapter, so the pager grows as the view model
        // streams cards.
        viewModel.modelStream.observe(viewLifecycleOwner) { card ->
            adapterFlashCard.addData(card)
        }
        viewModel.streamValueShouldLearn.observe(viewLifecycleOwner) { it ->
            shouldLearn = it
            Log.d("streamValueShouldLearn",it.toString())
        }
        viewModel.streamValueAlreadyKnew.observe(viewLifecycleOwner) { it ->
            alreadyKnew = it
            Log.d("streamValueAlreadyKnew",it.toString())

        }
        viewModel.streamValueUnKnown.observe(viewLifecycleOwner) { it ->
            unKnown = it
            Log.d("streamValueUnKnown",it.toString())
        }
    }

    /**
     * Configures the pager as a carousel and hooks paging to card loading, audio and ads.
     */
    private fun setAdapter() {
        adapterFlashCard = FlashCardAdapter(requireActivity(), arrayListOf(), viewModel)
        binding.viewPagerFlashCard.apply {
            adapter = adapterFlashCard
            // The padding in pixels and clipToPadding false let neighbouring cards show at the
            // sides of the current one.
            setPadding(68, 8, 68, 8)
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
            // removes the edge glow.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            val compositePageTransformer = CompositePageTransformer()
            // With r = 1 - |position|, the centred page gets alpha 1.25 and scaleY 1.0, a page
            // half off gets 0.75 and 0.925, and a neighbour at ±1 gets 0.25 and 0.85.
            val pageTransformer = ViewPager2.PageTransformer { page, position ->
                val r: Float = 1 - abs(position)
                page.apply {
                    alpha = 0.25f + r
                    scaleY = 0.85f + r * 0.15f
                }
            }
            val marginPageTransformer =
                MarginPageTransformer(1.dpToPx(resources.displayMetrics))

            compositePageTransformer.apply {
                addTransformer(pageTransformer)
                addTransformer(marginPageTransformer)
            }


            binding.viewPagerFlashCard.setPageTransformer(compositePageTransformer)
            binding.viewPagerFlashCard.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {

                    // load more cards when nearing the end of the list
                    when (position) {
                        // For example, with 20 cards loaded, selecting page 15 or page 19 asks for
                        // more cards; when would take only the first matching branch if both
                        // offsets were equal.
                        adapterFlashCard.itemCount - 5 -> {
                            viewModel.updateCards()
                        }
                        adapterFlashCard.itemCount - 1 -> {
                            viewModel.updateCards()
                        }
                    }
                    // The adapter item is cast to LanguageDatasets, and audio is looked up by the
                    // learned language's code; when no entry exists for that code, nothing plays.
                    if (isAutoPlayAudio) {
                      val card = adapterFlashCard.getItemAtPosition(position) as LanguageDatasets
                       card.audio[codeLanguageLearn]?.let {
                            playAudio.playAudio(
                                it
                            )
                        }
                    }
                    // For example, with a limit of 10, pages 10, 20 and 30 each load an
                    // interstitial; page 0 is excluded, and no ad loads once ads are removed.
                    if (!didAdsRemovalPurchased && position % valueAdsLimitsPerPage == 0) {
                        if (position != 0) initInterstitialAds()
                    }
                    super.onPageSelected(position)
                }


            })
        }

    }

    /**
     * Sets up the chart as a half donut pushed partly below its container, with fonts loaded from
     * the activity's assets.
     */
    private fun initPieChart() {
        moveOffScreen()
        val pieChart = binding.pieChart
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = true
        val tfLight =
            Typeface.createFromAsset(requireActivity().assets, "OpenSans-Light.ttf")
        pieChart.setCenterTextTypeface(tfLight)
        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setTransparentCircleAlpha(110)
        pieChart.holeRadius = 58f
        pieChart.transparentCircleRadius = 61f
        pieChart.setDrawCenterText(true)
        pieChart.isHighlightPerTapEnabled = true
        // A 180-degree span starting at a 180-degree rotation draws only the upper semicircle, and
        // rotation is locked so it stays that way.
        pieChart.maxAngle = 180f
        pieChart.rotationAngle = 180f
        pieChart.isRotationEnabled = false
        pieChart.setCenterTextOffset(0f, -20f)
        pieChart.legend.isEnabled = true
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        val l = pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        pieChart.setEntryLabelColor(Color.WHITE)
        pieChart.setEntryLabelTypeface(
            Typeface.createFromAsset(
                requireActivity().assets,
                "OpenSans-Regular.ttf"
            )
        )
        pieChart.setEntryLabelTextSize(12f)

    }


    /**
     * Builds three slices in a fixed order (learned, should learn, unknown), using translated
     * labels when the translator returns one and English fallbacks otherwise.
     */
    private fun setDataChart(alreadyKnew:Float,shouldLearn:Float,unKnown:Float){
        val valueAlreadyKnew = Translator.getTranslator(FileNameTranslator.Learned.fileName)
        val valueShouldLearn = Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)
        val entries = ArrayList<PieEntry>().apply {
            add(
                PieEntry(
                    alreadyKnew,
                    valueAlreadyKnew ?: "Learned"
                )
            )
            add(
                PieEntry(
                    shouldLearn,
                    valueShouldLearn ?: "Should Learn"
                )
            )
            add(PieEntry(unKnown, "unKnown"))
        }

        // The three colours are applied to the entries in the same order as they were added.
        val dataSet = PieDataSet(entries, null).apply {
            sliceSpace = 3f
            selectionShift = 5f
            colors = ArrayList<Int>().apply {
                add(ColorTemplate.rgb("#2ecc71"))
                add(ColorTemplate.rgb("#e74c3c"))
                add(ColorTemplate.rgb("#ff9e9e9e"))
            }

        }
        // Because percent values are enabled on the chart, slices of 6, 3 and 1 are shown as 60%,
        // 30% and 10%.
        val data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            setValueTextSize(11f)
            setValueTextColor(Color.WHITE)
            val tfLight =
                Typeface.createFromAsset(requireActivity().assets, "OpenSans-Light.ttf")
            setValueTypeface(tfLight)
        }
        binding.pieChart.data = data
        binding.pieChart.invalidate()
    }

    /**
     * Restarts the Y animation and reapplies the label and legend styling that initPieChart sets.
     */
    private fun animateChart() {
        val pieChart = binding.pieChart
        pieChart.animateY(1400, Easing.EaseInOutQuad)
        pieChart.let {
            it.setEntryLabelColor(Color.WHITE)
            it.setEntryLabelTypeface(
                Typeface.createFromAsset(
                    requireActivity().assets,
                    "OpenSans-Regular.ttf"
                )
            )
            it.setEntryLabelTextSize(12f)
        }
        binding.pieChart.legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setDrawInside(false)
            xEntrySpace = 7f
            yEntrySpace = 0f
            yOffset = 0f
        }

    }

    /**
     * Lowers the chart by a share of the screen height, so that only its curved part shows above
     * the container's bottom.
     */
    private fun moveOffScreen() {

        val height = getScreenHeight(requireActivity())
        val desiredPosition =
            (height * 0.65).toInt() // negative bottom margin pushes the half pie chart down
        val params =
            binding.pieChart.layoutParams as RelativeLayout.LayoutParams
        // On a 2000 px screen, desiredPosition is 1300, so the bottom margin becomes -1300.
        params.setMargins(0, 0, 0, -desiredPosition)
        binding.pieChart.layoutParams = params

    }


    //region Ads
    private fun initInterstitialAds() {
        // Mobile Ads is initialised on every call, registering the test device list only when test
        // ads are enabled.
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId).build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) {}
            val configuration =
                RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)

        }

        // Loads one interstitial per call using the text-images ad unit; a failed load is only
        // logged and is not retried.
        InterstitialAd.load(
            requireActivity(),
            AdsSetting.sharedInstance.adUnitIdInterstitialTextImages(),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(
                        "onAdFailedToLoad",
                        "domain: " + adError.domain + ", code: " + adError.code + ", message: " + adError.message
                    )
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {

                    // Shown as soon as it loads, unless the user has left meanwhile. The full-screen
                    // callback is attached only after show is called.
                    interstitialAd.show(activity ?: return)

                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                        }

                    }
                }
            })
    }

    /**
     * Builds a smart banner in code, adds it to the ads container, then requests an ad, after the
     * same Mobile Ads initialisation as the interstitial path.
     */
    private fun initBannerAds() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId).build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) {}
            val configuration =
                RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)

        }
        val mAdView = AdView(requireActivity())
        mAdView.setAdSize(AdSize.SMART_BANNER)
        mAdView.adUnitId = AdsSetting.sharedInstance.adUnitIdBanner()
        // The banner view is added to the container before its ad request is made.
        binding.llContentAds.addView(mAdView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdView.adListener = object : AdListener() {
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
    //endregion


}
