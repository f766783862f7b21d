/*
 * Shows a topic's vocabulary one card at a time, with the picture, the English word, its
 * translation, both pronunciations and audio, and lets the user step through the cards by hand or
 * on a timer. The current card is the entry at currentPage in the shared FetchDatabase list, or in
 * its shuffled twin in random mode. Every move goes through nextPage or backPage, which wrap the
 * index, redraw through setupData and ask DownloadManager to fetch the neighbouring card. A
 * Handler reposts one Runnable every mInterval while the stop button is visible; onStop and
 * onDestroy cancel it and onStart resumes it. The screen also switches between the topic and the
 * saved words, toggles saved words, records a per-topic progress percentage and loads ads unless
 * removal was bought.
 */
package com.tortator.software.en30000wordwithpicture.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.Datum
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.database.TopicElement
import com.tortator.software.en30000wordwithpicture.download.DownloadManager
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.managerdictionary.DictionariesActivity
import com.tortator.software.en30000wordwithpicture.translate.Translator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.io.File
import java.util.Collections
import java.util.Locale

import unnamed.AppPreferences
import unnamed.FirebaseConfigPreferences

import www.sanju.motiontoast.MotionToast

/**
 * Fields initialised from preferences and FetchDatabase are read once, when the activity is
 * constructed, so later changes to those sources show up only where the code reads them again.
 */
class SlideShowActivity : AppCompatActivity() {

    /**
     * Holds a loaded interstitial between its load callback and its display, and is cleared when a
     * load fails or once the ad has been shown.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Zero-based index of the card on screen in the active list; nextPage and backPage keep it
     * between 0 and dataCount - 1 by wrapping.
     */
    private var currentPage = 0
    /**
     * Counts forward moves only, not back moves or list switches, and decides when nextPage
     * requests another interstitial.
     */
    private var indexPage = 0
    /**
     * Interval between interstitials: with a value of 5, nextPage loads an ad on the 5th, 10th,
     * 15th forward move and so on.
     */
    private var valueAdsLimitsPerPage = FirebaseConfigPreferences.adLimitsPerPage
    /**
     * Read once, so nextPage keeps requesting ads in this activity even if removal is bought while
     * it is open; onStart reads AdsPreferences again, but only to hide the store layout.
     */
    private var didAdsRemovalPurchased = AdsPreferences.isAdsRemove
    private var _selectedData: Datum? = null
    /**
     * Card count used for wrapping, progress and the page label; the saved-words button replaces
     * it when it switches lists.
     */
    private var dataCount = FetchDatabase.sharedInstance.dataSource?.size
    private val topicElement = FetchDatabase.sharedInstance.getTopicElement()
    private val codeLanguage = AppPreferences.codeLanguage
    /**
     * Tells whether the active list holds the saved words; it turns off progress updates and
     * decides which way the saved-words button switches.
     */
    private var isSavedVocabularyMode = AppPreferences.isSavedVocabularyMode
    private val player: PlayAudio = PlayAudio.sharedInstance
    /**
     * When true, setupData reads the shuffled list instead of the ordered one; the value stays
     * fixed for the life of the activity.
     */
    private  val isRandomVocabularyMode = AppPreferences.isRandomVocabularyMode
    /**
     * Used only to build the path of the dictionary file that the picture tap checks for.
     */
    private var PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slide_show)
        // Keeps the display awake so a timed slideshow goes on without the screen turning off.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // supportActionBar is null when the theme has no action bar; the NullPointerException from
        // !! is caught, and the screen carries on without hiding anything.
        try { this.supportActionBar!!.hide() } catch (e: NullPointerException) {}

        val translate = topicElement?.getTopicTranslate()

        // If the topic has no translation or an empty one for the chosen language, the English
        // title is shown instead.
        if (codeLanguage?.let { translate?.get(it) }.isNullOrEmpty()) {
            findViewById<TextView>(R.id.idTextTopic).text = topicElement?.getTopicTranslate()?.get("en")
        } else {
            findViewById<TextView>(R.id.idTextTopic).text = codeLanguage?.let { topicElement?.getTopicTranslate()?.get(it) }
        }

        // The handler must exist before onStart runs, because onStart and every stop path
        // dereference it with !!.
        mHandler = Handler()

        setupBadge()
        // Listeners are wired before the first card is drawn; this also puts the play and stop
        // buttons in their idle state, so the first onStart does not start the timer.
        initActionMethods()

        // Draws the card at index 0 on launch and plays its audio.
        setupData {

        }

        // Both kinds of ads are skipped entirely when removal was bought before the activity was
        // constructed.
        if (!didAdsRemovalPurchased) {

            initInterstitialAds()
            initBannerAds()
        }
    }

    private var mHandler: Handler? = null
    private val mInterval = 3000 // 3 seconds between slides

    override fun onDestroy() {
        super.onDestroy()

        // Removes any pending run so the Runnable is not left queued after the activity is
        // destroyed.
        stopRepeatingTask()
    }

    // A screen opened on top stops the slides and their audio; onStart goes on with them.
    override fun onStop() {
        super.onStop()

        stopRepeatingTask()
    }

    override fun onStart() {
        super.onStart()

        // The stop button shows while the slideshow plays.
        if (findViewById<ImageButton>(R.id.stopButton).visibility == View.VISIBLE) mHandler!!.postDelayed(mStatusChecker!!, mInterval.toLong())

        // Reads AdsPreferences live instead of the cached flag, so coming back from the purchase
        // screen after buying hides the store layout.
        if (AdsPreferences.isAdsRemove) {

            val mainRelativeLayout = findViewById<RelativeLayout>(R.id.store_MainRelativeLayout)
            mainRelativeLayout.visibility = View.GONE

        }
        Log.d("16842961", "In the onStart() event")
    }

    /**
     * Each run advances one card and then schedules itself again after mInterval; the repost sits
     * in finally, so it is queued even if nextPage throws.
     */
    private var mStatusChecker: Runnable? = object : Runnable {
        override fun run() {
            try {
                nextPage()
            } finally {
                mHandler!!.postDelayed(this, mInterval.toLong())
            }
        }
    }

    /**
     * Redraws every view for the card at currentPage and plays its audio. currentPage must be a
     * valid index into the active list, or get fails. The completion runs last, and every caller
     * here passes an empty one.
     */
    private fun setupData(completion: (() -> Unit)? = null) {

        if (isRandomVocabularyMode) {

            _selectedData = FetchDatabase.sharedInstance.dataSourceRandom?.get(currentPage)

        } else {

            _selectedData = FetchDatabase.sharedInstance.dataSource?.get(currentPage)
        }

        _selectedData?.let {

            // The current card's download is requested before the image view is bound to its
            // picture name.
            DownloadManager.sharedInstance.downloadCurrentData(it)
            it.image?.let { image ->

                SetImagesView.sharedInstance.setImagesView(
                    imageName = image,
                    imageView = findViewById(R.id.imageViewData)
                )
            }
        }

        // Shows whichever of the saved or unsaved buttons fits this card.
        _selectedData?.code?.let {
            checkSavedDataDatabase(code = it)
        }

        // The English word gets its first letter title-cased, so "apple" becomes "Apple"; a word
        // that starts with a capital or a non-letter keeps its first character unchanged.
        var vocabulary = _selectedData?.getVocabularyTranslate()?.get("en")

        if (!vocabulary.isNullOrEmpty()) {
            val capitalizedFirstLetter = if (vocabulary.getOrElse(0) { ' ' }.isLowerCase()) {
                vocabulary.get(0).titlecase(Locale.ROOT)
            } else {
                vocabulary.get(0).toString() // Return the character as a string
            }

            vocabulary = capitalizedFirstLetter + vocabulary.substring(1)
        }

        // A missing word leaves the label empty.
        findViewById<TextView>(R.id.lblVocabulary).text = vocabulary ?: ""

        // Read fresh from preferences, shadowing the field, so the translation follows the current
        // language setting.
        val codeLanguage = AppPreferences.codeLanguage
        // Gets the same capitalisation as the English word; a missing translation sets the label
        // to null, which shows as empty.
        var vocabularyTranslate = _selectedData?.getVocabularyTranslate()?.get(codeLanguage)

        if (!vocabularyTranslate.isNullOrEmpty()) {
            val capitalizedFirstLetter = if (vocabularyTranslate.getOrElse(0) { ' ' }.isLowerCase()) {
                vocabularyTranslate.get(0).titlecase(Locale.ROOT)
            } else {
                vocabularyTranslate.get(0).toString() // Return the character as a string
            }

            vocabularyTranslate = capitalizedFirstLetter + vocabularyTranslate.substring(1)
        }
        findViewById<TextView>(R.id.lblVocabularyTranslate).text = vocabularyTranslate


        findViewById<TextView>(R.id.lblbritishAccentPronunciation).text = _selectedData?.britishAccentPronunciation
        findViewById<TextView>(R.id.lblamericanAccentPronunciation).text = _selectedData?.americanAccentPronunciation
        // Shown one-based, so the first of 50 cards reads "1 / 50".
        findViewById<TextView>(R.id.lblPage).text = "${currentPage + 1} / $dataCount"

        // Every card shown, whether by button, timer or list switch, plays one accent
        // automatically, chosen by the preference at that moment.
        if (AppPreferences.isBritishAccentAudio) {

            _selectedData?.britishAccentAudio?.let {
                player.playAudio(it)
            }

        } else {

            _selectedData?.americanAccentAudio?.let {
                player.playAudio(it)
            }
        }

        completion?.invoke()
    }

    /**
     * Advances one card, wrapping from the last to the first, then prefetches the card after the
     * new one and counts the move for ads.
     */
    private fun nextPage(){
        currentPage++
        // The saved words are not the topic, so their pages leave its progress as it is.
        if (!isSavedVocabularyMode) setProgressTopic(currentPage)

        // Progress is recorded from the incremented index before this wrap: with 50 cards, moving
        // from index 9 to 10 stores 20 percent, and moving past index 49 passes 50 and stores 100
        // before the index returns to 0.
        if (currentPage == dataCount){

            currentPage = 0
        }

        setupData {

        }

        // The prefetch target is the card after the new one, wrapped: with 50 cards, landing on
        // index 49 prefetches index 0.
        var downloadPage = currentPage + 1
        if (downloadPage == dataCount){

            downloadPage = 0
        }

        DownloadManager.sharedInstance.downloadUpComingData(downloadPage)

        // Only forward moves count toward interstitials, so backPage never triggers one.
        if (!didAdsRemovalPurchased) {

            indexPage += 1

            if (indexPage % valueAdsLimitsPerPage == 0) {

                initInterstitialAds()
            }
        }
    }

    /**
     * Steps back one card, wrapping from the first to the last, and prefetches the card before the
     * new one; it leaves progress and the ad counter as they are.
     */
    private fun backPage(){
        currentPage--
        if (currentPage == -1) {
            // With 50 cards, going back from index 0 lands on 49.
            currentPage = dataCount!! - 1
        }
        setupData {

        }

        // The previous card is prefetched with the same wrap, so landing on index 0 of 50
        // prefetches 49.
        var downloadPage = currentPage - 1
        if (downloadPage == -1) {
            downloadPage = dataCount!! - 1
        }
        DownloadManager.sharedInstance.downloadUpComingData(downloadPage)
    }

    /**
     * Stored percentage for the current topic, keyed by topic code in the "TOPIC_PROGRESS"
     * preferences file, or 0 when nothing is stored.
     */
    private fun getProgress(): Int {
        val sharedPrefs: SharedPreferences = this.getSharedPreferences("TOPIC_PROGRESS", Context.MODE_PRIVATE)
        return sharedPrefs.getInt(topicElement?.code, 0)
    }
    /**
     * Turns a card index into a whole percentage of dataCount, truncated, so index 7 of 30 gives
     * 23. It saves only when the result beats the stored value, so the stored value is the highest
     * reached and going back never lowers it.
     */
    private fun setProgressTopic(value: Int) {
        val percentage = ((value.toDouble() / dataCount!!) * 100).toInt()
        val progress = getProgress()

        if (percentage > progress) {
            val sharedPrefs: SharedPreferences = this.getSharedPreferences("TOPIC_PROGRESS", Context.MODE_PRIVATE)

            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor.putInt(topicElement?.code, percentage)
            editor.apply()
        }
    }

    /**
     * Runs the first step at once, so pressing play advances a card immediately and the next
     * advance comes mInterval later.
     */
    private fun startRepeatingTask() {

        mStatusChecker!!.run()
    }

    /**
     * Cancels pending runs; the stop button, onStop and onDestroy all call it.
     */
    private fun stopRepeatingTask() {

        mHandler!!.removeCallbacks(mStatusChecker!!)
    }

    /**
     * Wires every control once; the listeners read _selectedData when clicked, so they act on
     * whichever card is showing.
     */
    private fun initActionMethods() {

        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left)
        }

        // Switches the whole slideshow between the saved words and the topic list.
        findViewById<ImageButton>(R.id.btnSaved).setOnClickListener {

            if (!isSavedVocabularyMode) {

                val savedDataSource = FetchDatabase.sharedInstance.savedDataSource

                // With no saved words there is nothing to show, so a warning toast appears and the
                // active list stays as it is.
                if (savedDataSource?.isEmpty() == true) {
                    val error = Translator.getTranslator(fileName = FileNameTranslator.YouHavenNotSavedAnyWords.fileName) ?: "You Haven't Saved Any Words"
                    MotionToast.darkToast(
                        this,
                        error,
                        "",
                        MotionToast.TOAST_WARNING,
                        MotionToast.GRAVITY_BOTTOM,
                        MotionToast.LONG_DURATION,
                        ResourcesCompat.getFont(this, R.font.helvetica_regular)
                    )
                    return@setOnClickListener
                }

                val searchSavedData = FetchDatabase.sharedInstance.searchSavedDataDatabase()

                // Both the ordered and the random list are replaced, the random one with a
                // shuffled copy of the same saved words, so either mode sees the same set.
                FetchDatabase.sharedInstance.dataSource = Collections.emptyList()
                FetchDatabase.sharedInstance.dataSource = searchSavedData

                FetchDatabase.sharedInstance.setDataSourceRandom( Collections.emptyList())
                FetchDatabase.sharedInstance.setDataSourceRandom( searchSavedData.shuffled())

                isSavedVocabularyMode = true

            } else {

                // Switching back restores the topic lists from tempDataSource and
                // tempDataSourceRandom.
                FetchDatabase.sharedInstance.dataSource =  FetchDatabase.sharedInstance.tempDataSource
                FetchDatabase.sharedInstance.setDataSourceRandom( FetchDatabase.sharedInstance.tempDataSourceRandom)

                isSavedVocabularyMode = false
            }

            // The saved mode is kept, so a reopened slideshow knows which list it shows.
            AppPreferences.isSavedVocabularyMode = isSavedVocabularyMode

            // The count and index are reset for the new list and its first card is drawn, so the
            // page label restarts at 1.
            val listData = FetchDatabase.sharedInstance.dataSource
            dataCount = listData?.size

            currentPage = 0
            setupData {}
        }

        findViewById<ImageButton>(R.id.btnNextPage).setOnClickListener {
            nextPage()
        }

        findViewById<ImageButton>(R.id.btnBackPage).setOnClickListener {
            backPage()
        }

        findViewById<ImageButton>(R.id.btnAmericanAccentPronunciation).setOnClickListener {

            _selectedData?.americanAccentAudio?.let { player.playAudio(it) }
        }

        findViewById<ImageButton>(R.id.btnBritishAccentPronunciation).setOnClickListener {

            _selectedData?.britishAccentAudio?.let { player.playAudio(it) }
        }

        // Idle state is play shown and stop hidden; onStart relies on the stop button's visibility
        // to decide whether to resume the timer.
        findViewById<ImageButton>(R.id.playButton).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.stopButton).visibility = View.INVISIBLE

        // Only one of play and stop is visible at a time, so each press of play starts the timer
        // once and stop cancels it.
        findViewById<ImageButton>(R.id.stopButton).setOnClickListener {

            findViewById<ImageButton>(R.id.stopButton).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.playButton).visibility = View.VISIBLE

            stopRepeatingTask()
        }

        findViewById<ImageButton>(R.id.playButton).setOnClickListener {

            findViewById<ImageButton>(R.id.stopButton).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.playButton).visibility = View.INVISIBLE

            startRepeatingTask()
        }

        // The saved and unsaved buttons do the same toggle; which one is visible only reflects the
        // card's current state.
        findViewById<ImageButton>(R.id.savedButton).setOnClickListener {
            _selectedData?.code?.let { didTapbtnSaved(code = it) }
        }

        findViewById<ImageButton>(R.id.unSavedButton).setOnClickListener {
            _selectedData?.code?.let { didTapbtnSaved(code = it) }
        }

        // Opens the dictionary screen only when the dictionary file has been downloaded.
        // Otherwise the tap does nothing.
        findViewById<ImageView>(R.id.imageViewData).setOnClickListener {

            // Looks for dictionary.json in the words_dictionary folder under the app's own
            // directory, built from the system data directory and PACKAGE_NAME.
            val file = File(Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/words_dictionary/", "dictionary.json")

            if (file.exists()) {

                val intent = Intent(this, DictionariesActivity::class.java)
                var vocabulary = _selectedData?.getVocabularyTranslate()?.get("en")
                intent.putExtra("vocabulary", vocabulary)

                startActivity(intent)
            }
        }

        // The voice screen gets the card's English word, translation, American pronunciation,
        // picture name and json.
        findViewById<ImageButton>(R.id.idMicrophone).setOnClickListener {
            val intent = Intent(this, VoiceRecognitionActivity::class.java)

            var vocabulary = _selectedData?.getVocabularyTranslate()?.get("en")
            var vocabularyTranslate = codeLanguage?.let { code -> _selectedData?.getVocabularyTranslate()?.get(code) }
            var vocabularyPronounce = _selectedData?.americanAccentPronunciation
            var imageName = _selectedData?.image
            var json = _selectedData?.json
            intent.putExtra("vocabulary", vocabulary)
            intent.putExtra("vocabularyTranslate", vocabularyTranslate)
            intent.putExtra("imageName", imageName)
            intent.putExtra("vocabularyPronounce", vocabularyPronounce)
            intent.putExtra("json", json)

            startActivity(intent)
        }

        // The details screen gets the same extras as the voice screen except the pronunciation.
        findViewById<ImageButton>(R.id.detailsImageButton).setOnClickListener {
            val intent = Intent(this, DescriptionsActivity::class.java)

            var vocabulary = _selectedData?.getVocabularyTranslate()?.get("en")
            var vocabularyTranslate = _selectedData?.getVocabularyTranslate()?.get(codeLanguage)
            var imageName = _selectedData?.image
            var json = _selectedData?.json
            intent.putExtra("vocabulary", vocabulary)
            intent.putExtra("vocabularyTranslate", vocabularyTranslate)
            intent.putExtra("imageName", imageName)
            intent.putExtra("json", json)

            startActivity(intent)
        }

        // The purchase button spins with the rotate animation and opens the purchase screen when
        // tapped.
        findViewById<ImageButton>(R.id.billingMainImageButton).startAnimation(AnimationUtils.loadAnimation(this, R.drawable.rotate))
        findViewById<ImageButton>(R.id.billingMainImageButton).setOnClickListener {
            startActivity(Intent(this, PurchaseActivity::class.java))
        }
    }

    /**
     * Hides both buttons and then shows exactly one, so the pair always reflects whether the code
     * is in savedData.
     */
    private fun checkSavedDataDatabase(code: String){

        findViewById<ImageButton>(R.id.savedButton).visibility = View.INVISIBLE
        findViewById<ImageButton>(R.id.unSavedButton).visibility = View.INVISIBLE

        if (FetchDatabase.sharedInstance.savedData.contains(code)){

            findViewById<ImageButton>(R.id.savedButton).visibility = View.VISIBLE
        } else {

            findViewById<ImageButton>(R.id.unSavedButton).visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the code in the shared savedData collection, and the contains check keeps it from
     * being added twice. It flips the buttons to match, calls savedDataDatabase and then
     * loadSavedDataDatabase, and refreshes the badge.
     */
    private fun didTapbtnSaved(code: String){

        if (FetchDatabase.sharedInstance.savedData.contains(code)){

            FetchDatabase.sharedInstance.savedData.remove(code)
            findViewById<ImageButton>(R.id.savedButton).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.unSavedButton).visibility = View.VISIBLE
        } else {

            FetchDatabase.sharedInstance.savedData.add(code)
            findViewById<ImageButton>(R.id.savedButton).visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.unSavedButton).visibility = View.INVISIBLE
        }

        FetchDatabase.sharedInstance.savedDataDatabase()
        FetchDatabase.sharedInstance.loadSavedDataDatabase()

        setupBadge()
    }

    /**
     * Shows the savedData count; it runs on create and after every toggle.
     */
    @SuppressLint("SetTextI18n")
    private fun setupBadge() {

        findViewById<TextView>(R.id.badge_notification).text = FetchDatabase.sharedInstance.savedData.size.toString()
    }

    /**
     * Loads a fresh interstitial and shows it from onAdLoaded as soon as it arrives, so each call
     * can put one ad on screen; a failed load only clears the reference.
     */
    private fun initInterstitialAds() {
        var adRequest = AdRequest.Builder().build()

        InterstitialAd.load(this, AdsSetting.sharedInstance.adUnitIdInterstitialTextImages(), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Handle the error
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("mInterstitialAd", "Ad was loaded.")
                mInterstitialAd = interstitialAd
                showInterstitialAd()
            }
        })

        mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("mInterstitialAd", "Ad was dismissed.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                Log.d("mInterstitialAd", "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                Log.d("mInterstitialAd", "Ad showed fullscreen content.")
                // With the reference cleared after showing, showInterstitialAd finds nothing to
                // show until the next load completes.
                mInterstitialAd = null
            }
        }
    }

    /**
     * Shows only an ad that has finished loading; otherwise it logs and does nothing.
     */
    private fun showInterstitialAd() {

        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }

    /**
     * Initialises Mobile Ads, builds a banner in code, appends it to contentLinerLayout and
     * requests an ad; none of the listener callbacks acts.
     */
    private fun initBannerAds() {

        MobileAds.initialize(this) {}

        val adView = AdView(this)
        adView.setAdSize(AdSize.SMART_BANNER)
        adView.adUnitId = AdsSetting.sharedInstance.adUnitIdBanner()

        val layout = findViewById<LinearLayout>(R.id.contentLinerLayout)
        layout.addView(adView)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            override fun onAdFailedToLoad(adError : LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        }
    }
}
