/*
 * Shows the current topic's vocabulary as a vertical list. From each entry the user can star the
 * word, open the dictionary screen or open the voice recognition screen. A toolbar button switches
 * between the full list and the saved words. The list, the saved codes and their storage all live
 * in the shared FetchDatabase instance, so changes made here are seen by other screens that read
 * it. When ad removal has not been purchased, a Handler runs a runnable that loads an interstitial
 * ad, shows it once it loads, and then reposts itself every adTimerShowAd seconds. onStop removes
 * the pending runnable and onRestart posts it again.
 */
package com.tortator.software.en30000wordwithpicture.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.adapter.CollectionAdapter
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.database.TopicElement
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.managerdictionary.DictionariesActivity
import com.tortator.software.en30000wordwithpicture.translate.Translator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.io.File
import java.util.Collections

import unnamed.AppPreferences
import unnamed.FirebaseConfigPreferences

import www.sanju.motiontoast.MotionToast

class CollectionActivity : AppCompatActivity() {

    private var mInterstitialAd: InterstitialAd? = null
    private var mHandler: Handler? = null

    private var adapterCollection: CollectionAdapter? = null
    private var recyclerView: RecyclerView? = null

    /**
     * This value is read once, when the activity is constructed, and is only used in onCreate to
     * decide whether the ad handler is created at all.
     */
    private var didAdsRemovalPurchased: Boolean = AdsPreferences.isAdsRemove
    /**
     * The interval is in seconds and is multiplied by 1000 for postDelayed, so a configured 60
     * becomes 60000 ms between ad loads.
     */
    private var valueAdTimerShowAd: Long = FirebaseConfigPreferences.adTimerShowAd.toLong()
    private val topicElement: TopicElement? = FetchDatabase.sharedInstance?.topicElement
    private val codeLanguage: String? = AppPreferences.codeLanguage
    /**
     * This is a var because the saved-words button flips it. Each flip is written back to
     * AppPreferences.
     */
    private var isSavedVocabularyMode: Boolean = AppPreferences.isSavedVocabularyMode
    private val isRandomVocabularyMode: Boolean = AppPreferences.isRandomVocabularyMode

    private var PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"

    var llm: LinearLayoutManager = LinearLayoutManager(this)

    // Loads an interstitial ad and schedules itself again after the configured delay.
    private val mStatusChecker: Runnable = object : Runnable {
        override fun run() {
            try {
                initInterstitialAds()
            } finally {
                // Reposting in finally keeps the cycle going even if loading throws. It relies on
                // mHandler being assigned before the first run, which onCreate does just before
                // startRepeatingTask.
                mHandler!!.postDelayed(this, valueAdTimerShowAd * 1000L)
            }
        }
    }








    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_collection)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        try {
            supportActionBar?.hide()
        } catch (e: NullPointerException) {

        }

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing or empty translation for the chosen language falls back to the "en" entry.
        if (codeLanguage?.let { topicElement?.topicTranslate?.get(it) }.isNullOrEmpty()) {
            topicElement?.let {
                findViewById<TextView>(R.id.idTextTopic).text = it.topicTranslate["en"]
            }

        } else {
            // Otherwise the translation for the chosen language is shown.
            findViewById<TextView>(R.id.idTextTopic).text = codeLanguage?.let { topicElement?.topicTranslate?.get(it) }
        }
        recyclerView = findViewById(R.id.recycleView)
        // The vertical layout manager is attached before setUpAdapter gives the list its adapter.
        recyclerView?.let {
            llm.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = llm
        }
        setUpAdapter()

        setupBadge()

        initActionMethods()



        // Without a purchase the handler is created and the first ad load starts at once. With a
        // purchase mHandler stays null, so the later postDelayed and removeCallbacks calls do
        // nothing.
        if(!didAdsRemovalPurchased){
        mHandler = Handler()
        startRepeatingTask()}
    }

    override fun onStart() {
        super.onStart()

        // The preference is read again on every start, not the cached field. A purchase made in
        // PurchaseActivity therefore hides the store area when the user comes back.
        if (AdsPreferences.isAdsRemove){

            findViewById<RelativeLayout>(R.id.store_MainRelativeLayout).visibility = View.GONE
        }



        Log.d("16842961", "In the onStart() event")
    }
    override fun onResume() {
        super.onResume()

        Log.d("16842961", "In the onResume() event")
    }

    override fun onPause() {
        super.onPause()

        Log.d("16842961", "In the onPause() event")
    }

    override fun onStop() {
        super.onStop()

        // No ads load while the screen is out of sight; onRestart schedules the next one again.
        stopRepeatingTask()
        Log.d("16842961", "In the onStop() event")
    }

    override fun onRestart() {
        super.onRestart()

        // Returning from the background waits a full interval before the next load instead of
        // loading at once.
        mHandler?.postDelayed(mStatusChecker, valueAdTimerShowAd * 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This clears any pending run so the runnable does not fire after the activity is gone.
        stopRepeatingTask()
    }

    private fun setUpAdapter() {
        // A new adapter is built on each call. That is how a toggle of the saved-words mode, which
        // swaps the lists in FetchDatabase, reaches the screen. The random mode picks the shuffled
        // list.
        this.adapterCollection = if (isRandomVocabularyMode){
            CollectionAdapter(FetchDatabase.sharedInstance.dataSourceRandom)
        }else{
            CollectionAdapter(FetchDatabase.sharedInstance.dataSource)
        }

        recyclerView?.adapter = adapterCollection
        this.adapterCollection!!.setOnItemClickListener(object : CollectionAdapter.ClickListener {

            override fun onItemClick(v: View, position: Int) {
                Toast.makeText(applicationContext, "Test", Toast.LENGTH_LONG).show()
            }

            override fun onButtonSavedClick(v: View, position: Int) {

                // The star is toggled by the entry's code, then the badge is refreshed to the new
                // saved count.
                didTapbtnSaved(v as ImageView, adapterCollection!!.getItem(position)!!.code)
                setupBadge()
            }

            override fun onButtonWebsiteSearch(v: View, position: Int) {

                // Opening the dictionary screen is only offered once the dictionary file has been
                // downloaded; otherwise the tap does nothing.
                val file = File(Environment.getDataDirectory().toString() + "/data/${PACKAGE_NAME}/words_dictionary/" , "dictionary.json")

                if (file.exists()) {

                    val intent = Intent(this@CollectionActivity, DictionariesActivity::class.java)
                    // The dictionary screen always gets the English form of the word, whatever the
                    // chosen language is.
                    intent.putExtra("vocabulary", adapterCollection!!.getItem(position)?.vocabularyTranslate?.get("en"))
                    this@CollectionActivity.startActivity(intent)
                }

            }

            override fun onButtonRecorder(v: View, position: Int) {


                // The recognition screen gets the English word, its translation in the chosen
                // language, the pronunciation, the image name and the json of the entry. The
                // translation stays null when no language code is set.
                val intent = Intent(this@CollectionActivity, VoiceRecognitionActivity::class.java)

                val vocabulary = adapterCollection!!.getItem(position)?.vocabularyTranslate?.get("en")
                var vocabularyTranslate: String? = null
                codeLanguage?.let {
                    vocabularyTranslate = adapterCollection!!.getItem(position)?.vocabularyTranslate?.get(it)
                }
                val vocabularyPronounce = adapterCollection!!.getItem(position)?.americanAccentPronunciation
                val imageName = adapterCollection!!.getItem(position)?.image
                val json = adapterCollection!!.getItem(position)?.json

                intent.putExtra("vocabulary", vocabulary)
                intent.putExtra("vocabularyTranslate", vocabularyTranslate)
                intent.putExtra("imageName", imageName)
                intent.putExtra("vocabularyPronounce", vocabularyPronounce)
                intent.putExtra("json", json)
                this@CollectionActivity.startActivity(intent)
            }

        })

    }

    private fun initActionMethods() {
        // finish comes first, then the exit animation is applied to the transition it starts.
        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left)
        }

        findViewById<ImageButton>(R.id.btnSaved).setOnClickListener{

            // Entering saved mode with no saved words only shows a warning. The mode and the lists
            // stay unchanged because of the early return.
            if (!isSavedVocabularyMode){
                if (FetchDatabase.sharedInstance!!.savedDataSource?.isEmpty() == true) {
                    MotionToast.darkToast(this,
                            Translator.getTranslator(FileNameTranslator.YouHavenNotSavedAnyWords.fileName)
                                    ?: "You Haven't Saved Any Words",
                            "",
                            MotionToast.TOAST_WARNING,
                            MotionToast.GRAVITY_BOTTOM,
                            MotionToast.LONG_DURATION,
                            ResourcesCompat.getFont(this, R.font.helvetica_regular))
                    return@setOnClickListener
                }

                // Both the ordered and the random list are replaced by the saved words; the random
                // list is a shuffle of the same saved list.
                val newDataSource = FetchDatabase.sharedInstance!!.searchSavedDataDatabase()
                FetchDatabase.sharedInstance!!.dataSource = Collections.emptyList()
                FetchDatabase.sharedInstance!!.dataSource = newDataSource
                FetchDatabase.sharedInstance!!.dataSourceRandom = Collections.emptyList()
                FetchDatabase.sharedInstance!!.dataSourceRandom = newDataSource.shuffled()
                isSavedVocabularyMode = true

            }else{
                // Leaving saved mode restores both lists from the temp copies held in
                // FetchDatabase.
                FetchDatabase.sharedInstance!!.dataSource = FetchDatabase.sharedInstance!!.tempDataSource
                FetchDatabase.sharedInstance!!.dataSourceRandom = FetchDatabase.sharedInstance!!.tempDataSourceRandom
                isSavedVocabularyMode = false
            }
            // The saved mode is kept, so a reopened collection knows which list it shows.
            AppPreferences.isSavedVocabularyMode = isSavedVocabularyMode

            setUpAdapter()
        }

        // The billing button starts its rotation animation as soon as the actions are set up.
        findViewById<ImageButton>(R.id.billingMainImageButton).startAnimation(AnimationUtils.loadAnimation(this, R.drawable.rotate))
        /// Show Billing Fragment.
        findViewById<ImageButton>(R.id.billingMainImageButton).setOnClickListener {

                startActivity(Intent(this, PurchaseActivity::class.java))
        }
    }

    private fun didTapbtnSaved(imageView: ImageView, code: String) {

        // If the code is already saved it is removed and the star is drawn empty. Otherwise it is
        // added and the star is drawn filled.
        if (FetchDatabase.sharedInstance!!.savedData.contains(code)){
            FetchDatabase.sharedInstance!!.savedData.remove(code)
            imageView.setBackgroundResource(R.drawable.icon_star_un_save)
        }else{

            FetchDatabase.sharedInstance!!.savedData.add(code)
            imageView.setBackgroundResource(R.drawable.icon_star_save)
        }

        // The set is written before it is reloaded, so the reload picks up the change just made.
        FetchDatabase.sharedInstance!!.savedDataDatabase()
        FetchDatabase.sharedInstance!!.loadSavedDataDatabase()
    }

    private fun setupBadge() {

        // The badge shows how many codes are currently in savedData.
        findViewById<TextView>(R.id.badge_notification).text = FetchDatabase.sharedInstance!!.savedData.size.toString()
    }

    private fun startRepeatingTask() {
        // The runnable runs directly on the first call, so the first ad load is immediate, and
        // each later load is spaced by the handler delay.
        mStatusChecker.run()
    }

    private fun stopRepeatingTask() {
        mHandler?.removeCallbacks(mStatusChecker)
    }





    private fun initInterstitialAds(){
        val adRequest: AdRequest = AdRequest.Builder().build()

        // Loading is asynchronous. On success the ad is stored and shown right away; on failure
        // the stored ad is cleared.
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
        // This check runs right after the load is started, before its result arrives, so it only
        // sees an ad stored by an earlier load. Clearing the ad once it has shown means
        // showInterstitialAd will not show the same ad again.
        if (mInterstitialAd != null) {
            mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("mInterstitialAd", "Ad was dismissed.")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    Log.d("mInterstitialAd", "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("mInterstitialAd", "Ad showed fullscreen content.")
                    mInterstitialAd = null
                }
            }
        }

    }

    private fun showInterstitialAd() {
        // The ad is shown only if one is stored; otherwise the call just logs.
        if (mInterstitialAd != null) {
            mInterstitialAd?.show(this)
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
        }
    }
}
