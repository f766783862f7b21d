/*
 * Shows one list row holding a two-column grid of collection topics, and decides what happens when
 * a topic is tapped. Topics arrive through addData into dataArrayList, and the nested
 * HorizontalCollectionAdapter reads that same list. A tap reads the topic's element-words JSON
 * from the app data directory and counts the word files on an IO coroutine. Back on the main
 * thread it opens the download sheet, opens the topic, or shows the unlock dialog. On the dialog
 * path the topic is kept in _topic, and it is opened when the rewarded ad loaded by initRewardedAd
 * is dismissed.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout
import com.tortator.software.en30000wordwithpicture.databinding.LoadMoreItemBinding
import com.tortator.software.en30000wordwithpicture.dialog.madialog.MaDialog
import com.tortator.software.en30000wordwithpicture.dialog.madialog.MaDialogListener
import com.tortator.software.en30000wordwithpicture.fragment.bottomsheetdialogfragment.DownloadBottomSheetDialogFragment
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import unnamed.FirebaseConfigPreferences

import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mContext is cast to AppCompatActivity or Activity in several places, so it must be an activity
 * of that kind and not an application context. A null title hides the header text.
 */
class LoadMoreCollectionAdapter(private val mContext: Context,
                      private val mFragment: Fragment,
                      private val title: String? = null)
    : RecyclerView.Adapter<LoadMoreCollectionAdapter.ViewHolder>() {

    /**
     * Set in the click handler before openDialogShowAd runs and read later in
     * onAdDismissedFullScreenContent. Because it is lateinit, reading it before any tap has set it
     * would throw.
     */
    private lateinit var _topic: HorizontalModel
    /**
     * Holds the most recently inflated item. onBindViewHolder writes through this field instead of
     * through the holder, so the two must refer to the same row.
     */
    private lateinit var binding: LoadMoreItemBinding

    /**
     * Index from which topics are locked for users without ad removal. For example, with 4, taps
     * on positions 0 to 3 open directly and taps on position 4 or later show the unlock dialog.
     */
    private var indexPathRowGeneralContentLocked:Int = FirebaseConfigPreferences.indexPathRowGeneralContentLocked
    /**
     * Read once when the adapter is built, so later changes in AdsPreferences are not seen by this
     * instance.
     */
    private var didAdsRemovalPurchased:Boolean = AdsPreferences.isAdsRemove
    /**
     * The whole grid is a single row of this adapter. The individual topics are items of the
     * nested adapter.
     */
    override fun getItemCount(): Int = 1
    /**
     * Shared by reference with each nested HorizontalCollectionAdapter. The click handler asserts
     * its entries are non-null with !!, so a null entry throws on tap.
     */
    private val dataArrayList = arrayListOf<HorizontalCollectionModel?>()

    /**
     * Appends to the list and keeps any duplicates. The notify call rebinds the single row, which
     * builds a fresh nested adapter over the grown list.
     */
    fun addData(data: ArrayList<HorizontalCollectionModel>){
        dataArrayList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    /**
     * Each bind creates a new layout manager and nested adapter and attaches new click listeners,
     * so rebinding replaces the earlier ones.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /// Init View

        binding.ivFinish.setOnClickListener{ view ->
            view.pulse()
            (mContext as AppCompatActivity).supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out).remove(mFragment).commit()
        }

        // Only null hides the header; an empty string still leaves the view visible.
        if (title != null) {
            binding.subcategoryText.text = title
        } else {
            binding.subcategoryText.visibility = View.GONE
        }

        // Two columns laid out vertically, filled row by row.
        val layoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        val horizontalAdapter = HorizontalCollectionAdapter(null, dataArrayList)
        binding.horizontalRv.apply {
            setLayoutManager(layoutManager)
            (getItemAnimator() as DefaultItemAnimator).supportsChangeAnimations = false
            // The fall-from-bottom layout animation plays when the grid first lays out its
            // children.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_bottom)
            setHasFixedSize(true)
            adapter = horizontalAdapter
        }
        // The position given here is an index into dataArrayList, and the lock threshold is
        // compared against it.
        horizontalAdapter.setOnItemClickListener(object : HorizontalCollectionAdapter.ClickListener{
            override fun onItemClick(v: View, position: Int) {

                v.findViewById<FRelativeLayout>(R.id.frl).refresh()

                // Copied into a HorizontalModel because the download sheet, openTopic and _topic
                // all take that type.
                val topic = dataArrayList[position]!!
                val topicFinal = HorizontalModel(topic.identification, topic.image, topic.title, topic.titleTranslate, topic.wordCount, topic.elementWords,
                    topic.elementConfigurationTopics, topic.completedPercentage)
                // The JSON file is named by the topic's elementWords field and sits under a fixed
                // path in the app's private data directory.
                val elementWordsPath =
                    File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_words", topic.elementWords)
                // If the topic's word list is missing, the download sheet opens without counting
                // any files.
                if (elementWordsPath.exists()){
                    val elementWords:ElementWords = ElementWords.fromJson(elementWordsPath)
                    // File counting runs off the main thread. The nested launch on
                    // Dispatchers.Main is needed because opening dialogs and activities must
                    // happen on the UI thread.
                    GlobalScope.launch(Dispatchers.IO){
                        val isDataExits = checkDataExits(elementWords)
                        launch (Dispatchers.Main){
                            if (isDataExits){
                                _topic = topicFinal
                                // With ad removal purchased, the position threshold is skipped and
                                // every downloaded topic opens directly.
                                if (didAdsRemovalPurchased) {
                                    openTopic(topicFinal)
                                } else {
                                    _topic = topicFinal
                                    if (position >= indexPathRowGeneralContentLocked) {
                                        openDialogShowAd()
                                    } else {
                                        openTopic(topicFinal)
                                    }
                                }
                            }else{
                                // Some word files are missing, so the topic goes to the download
                                // sheet.
                                openDownloadDialog(topicFinal)
                            }

                        }
                    }

                }else{
                    openDownloadDialog(topicFinal)
                }
            }
        })

    }

    /**
     * Holds no view references of its own; views are reached through the binding field.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Shown on the activity's fragment manager with the tag "Dialog".
     */
    fun openDownloadDialog(topic: HorizontalModel) {
        DownloadBottomSheetDialogFragment.newInstanceTopic(topic).apply {
            show((mContext as AppCompatActivity).supportFragmentManager, "Dialog")
        }
    }

    /**
     * Passes each field as a separate extra. titleTranslate is added only when non-null, so the
     * receiving activity finds no such key in that case.
     */
    fun openTopic(topic: HorizontalModel) {
        val intent = Intent(mContext as Activity, TopicVocabularyActivity::class.java)
        intent.putExtra("identification", topic.identification)
        intent.putExtra("image", topic.image)
        intent.putExtra("title", topic.title)
        if (topic.titleTranslate != null) {
            intent.putExtra("titleTranslate", topic.titleTranslate)
        }
        intent.putExtra("wordCount", topic.wordCount)
        intent.putExtra("elementWords", topic.elementWords)
        intent.putExtra("elementConfigurationTopics", topic.elementConfigurationTopics)
        intent.putExtra("completedPercentage", topic.completedPercentage)
        mContext.startActivity(intent)
    }

    /**
     * Does blocking file checks, so it is called from the IO coroutine. Each listed entry is
     * checked once; for example, 25 entries with 11 files present give a count of 11.
     */
    fun checkDataExits(elementWords: ElementWords):Boolean{
        var existingFiles = 0
        for (element in elementWords.elementWords){
            val filePath = File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_languages/json", element.fileName)
            if (filePath.exists()){
                existingFiles += 1
            }
        }
        Log.d("checkDataExits", existingFiles.toString())
        // A topic counts as downloaded when more than ten of its word files exist, or all of them
        // for a topic listing ten or fewer words (an empty list never counts).
        return elementWords.isDownloaded(existingFiles)
    }

    /**
     * Starts PurchaseActivity, which needs mContext to be an Activity.
     */
    private fun openFragmentPurchaseFragment() {
        val intent = Intent(mContext as Activity, PurchaseActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * Each text falls back to its English default when the translator returns null. The watch
     * button leads to initRewardedAd, and the purchase button leads to the purchase screen.
     */
    fun openDialogShowAd(){
        var messageAlertTitle = Translator.getTranslator(FileNameTranslator.WatchAVideoToUnlockThisContent.fileName) ?: "Unlock this lesson"
        var messageAlertSub = Translator.getTranslator(FileNameTranslator.ThisAdHelpsUsKeepEducationFree.fileName) ?: "This Ad Helps Us Keep Education Free"
        var buttonAdTitle = Translator.getTranslator(FileNameTranslator.WatchNow.fileName) ?: "Watch an ad"
        var buttonPurchaseTitle = Translator.getTranslator(FileNameTranslator.UnlockAllContent.fileName) ?: "Unlock all courses"

        MaDialog.Builder(mContext)
            .setTitle(messageAlertTitle)
            .setMessage(messageAlertSub)
            .setGif(R.drawable.lock)
            .addButtonWatchAd(R.style.LightAppTheme,buttonAdTitle, object : MaDialogListener {
                override fun onClick() {
                    initRewardedAd()
                }
            })
            .addPurchase(R.style.LightAppTheme,buttonPurchaseTitle, object : MaDialogListener {
                override fun onClick() {
                    openFragmentPurchaseFragment()
                }
            })
            .build()
    }

    /**
     * Initializes the Mobile Ads SDK on every call, then loads a rewarded ad and shows it as soon
     * as it has loaded.
     */
    private fun initRewardedAd(){
        //////Init ads
        if (AdsSetting.sharedInstance.isTestAds){
            // Initialize the Mobile Ads SDK
            MobileAds.initialize(mContext) {}
            val testDeviceIds =
                AdsSetting.sharedInstance.listTestId
            // In test mode the configured device ids are registered so those devices receive test
            // ads.
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
        }else{
            // Initialize the Mobile Ads SDK
            MobileAds.initialize(mContext) {}
            /// Remove Test Device
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }

        /// Create ad request
        var adRequest = AdRequest.Builder().build()

        RewardedAd.load(mContext, AdsSetting.sharedInstance.adUnitIdRewarded(), adRequest,
            object : RewardedAdLoadCallback() {
                // On failure only an error toast with the ad error text is shown; the topic stays
                // closed.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error.
                    MotionToast.createToast(mContext as AppCompatActivity,
                        "Failed ☹️",
                        adError.toString(),
                        MotionToastStyle.ERROR,
                        MotionToast.GRAVITY_BOTTOM,
                        MotionToast.LONG_DURATION,
                        ResourcesCompat.getFont(mContext, R.font.helvetica_regular))
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d("TopicVocabularyFragment", "Ad was loaded.")
                    // The reward listener is empty, so opening the topic depends on the ad being
                    // dismissed and not on the reward being earned.
                    rewardedAd.show(mContext as AppCompatActivity, OnUserEarnedRewardListener {

                    })
                    rewardedAd.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d("TopicVocabularyFragment", "Ad was clicked.")
                        }

                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d("TopicVocabularyFragment", "Ad dismissed fullscreen content.")
                            // Opens the topic stored by the click handler once the user closes the
                            // ad.
                            openTopic(_topic)
                        }

                        // If the ad cannot be shown, dismissal never happens, so the topic is not
                        // opened.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            Log.e("TopicVocabularyFragment", "Ad failed to show fullscreen content.")
                        }

                        override fun onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d("TopicVocabularyFragment", "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d("TopicVocabularyFragment", "Ad showed fullscreen content.")
                        }
                    }
                }
            })
    }
}
