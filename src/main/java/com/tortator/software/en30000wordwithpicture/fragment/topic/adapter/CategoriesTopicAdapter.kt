/*
 * Shows the topic list as rows, with null entries in the list standing for a loading spinner row.
 * Binding a row fills in its image, number, progress and titles. It also shows a lock on rows past
 * an index from FirebaseConfigPreferences unless ad removal was bought. A click reads the topic's
 * word list from app storage and checks on an IO coroutine whether the word files exist. Back on
 * the main thread it then opens the topic, offers a download, or offers a rewarded ad or a
 * purchase, keeping the tapped topic in a field so the ad's dismissal callback can open it later.
 */
package com.tortator.software.en30000wordwithpicture.fragment.topic.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.CONSTANT_VOCABULARY
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.ProgressLoadingBinding
import com.tortator.software.en30000wordwithpicture.databinding.RowItemTopicBinding
import com.tortator.software.en30000wordwithpicture.dialog.madialog.MaDialog
import com.tortator.software.en30000wordwithpicture.dialog.madialog.MaDialogListener
import com.tortator.software.en30000wordwithpicture.fragment.bottomsheetdialogfragment.DownloadBottomSheetDialogFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.viewmodel.CategoriesTopicsDataViewModel
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.FirebaseConfigPreferences
import www.sanju.motiontoast.MotionToast
import www.sanju.motiontoast.MotionToastStyle

/**
 * mContext must be an AppCompatActivity, because the dialogs, ads and activity starts cast it.
 * When viewModel is null, topics still open but are not recorded.
 */
class CategoriesTopicAdapter(val mContext: Context, private var dataList: ArrayList<HorizontalModel?>, val viewModel: CategoriesTopicsDataViewModel? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both values are read once when the adapter is built, so a purchase or a changed index only
     * takes effect in a new adapter.
     */
    private val didAdsRemovalPurchased = AdsPreferences.isAdsRemove
    /**
     * Zero-based index of the last unlocked row: with a value of 2, rows 0 to 2 (shown as 1 to 3)
     * open freely and row 3 onward shows the lock.
     */
    private var indexPathRowTopicContentLocked = FirebaseConfigPreferences.indexPathRowTopicContentLocked


    object ConstantHorizontal {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Appends at the end, so a loading row already in the list then sits before the new row, which
     * is why removeLoadingView searches for the null instead of taking the last index.
     */
    fun addData(data: HorizontalModel) {
        dataList.add(data)
        notifyItemInserted(dataList.size - 1)
    }

    /**
     * Returns null for the loading row and throws IndexOutOfBoundsException for any position
     * outside 0 until getItemCount().
     */
    fun getItemAtPosition(position: Int): HorizontalModel? {
        return dataList[position]
    }

    fun addLoadingView() {
        // Posted to the main looper so the list change and its notify run on the UI thread
        // whatever thread calls it; each call adds one more null row, while removeLoadingView
        // takes away only the first one it finds.
        Handler(Looper.getMainLooper()).post {
            //Add loading item
            dataList.add(null)
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * Removes the loading row (the null entry), wherever rows added meanwhile have put it. Without
     * one it does nothing.
     */
    fun removeLoadingView() {
        Handler(Looper.getMainLooper()).post {
            //Remove loading item
            val index = dataList.indexOf(null)
            if (index != -1) {

                dataList.removeAt(index)
                notifyItemRemoved(index)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * A null entry maps to VIEW_TYPE_LOADING and any other entry to VIEW_TYPE_ITEM, which
     * onCreateViewHolder and onBindViewHolder rely on.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] == null) {
            ConstantHorizontal.VIEW_TYPE_LOADING
        } else {
            ConstantHorizontal.VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ConstantHorizontal.VIEW_TYPE_ITEM -> {
                val binding = RowItemTopicBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Size the topic image to the parent width at a 1920x640 aspect ratio
                binding.root.post {
                    binding.ivTopic.layoutParams.width = parent.width
                    // For a parent 1080 px wide this gives 1080 * 640 / 1920 = 360 px with integer
                    // division; the post waits until the parent has been laid out so its width is
                    // known.
                    binding.ivTopic.layoutParams.height = ((parent.width * 640) / 1920)
                    binding.ivTopic.requestLayout()
                }
                ItemViewHolder(binding.root)
            }
            ConstantHorizontal.VIEW_TYPE_LOADING -> {
                val binding = ProgressLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                LoadingViewHolder(
                    binding.root
                )
            }
            else -> throw IllegalStateException("No item ViewType found for the value of $viewType")

        }
    }

    /**
     * Topic tapped last that passed the file check. It must be set before a rewarded ad is
     * dismissed, since the dismissal callback opens it and reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _topic: HorizontalModel
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows get no binding. RowItemTopicBinding.bind looks up the row's views again on
        // every bind.
        if (dataList[position] != null) {
            val binding = RowItemTopicBinding.bind(holder.itemView)
            val data = dataList[position]
            data?.let { topic ->

                binding.apply {
                    // The row number shown is one-based.
                    tvRow.text = "${position + 1}"
                    topic.image?.let {
                        SetImageViewTopic.sharedInstance.setImageViewTopic(it, ivTopic)
                    }
                    pbProgress.progress = topic.completedPercentage.toInt()
                    tvTitle.text = topic.title
                    tvTitleTranslate.text = topic.titleTranslate
                    // Every branch sets the lock's visibility, because a recycled row keeps
                    // whatever the previous topic left. INVISIBLE keeps the icon's space in the
                    // layout.
                    if (!didAdsRemovalPurchased) {
                        if (position > indexPathRowTopicContentLocked) {
                            ivLock.visibility = View.VISIBLE
                        }
                        else {
                            ivLock.visibility = View.INVISIBLE
                        }
                    } else {
                        ivLock.visibility = View.INVISIBLE
                    }

                }
                // The listener keeps the position from this bind and looks the topic up again by
                // it when tapped.
                binding.root.setOnClickListener {
                    // Reset before any topic opens; the ad path resets it again after dismissal.
                    CONSTANT_VOCABULARY = 0
                    dataList[position]?.let { topic ->
                        val filePath = File(
                            "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_words",
                            topic.elementWords
                        )
                        if (filePath.exists()) {
                            // Parsed on the main thread; only the per-word file check below moves
                            // to IO.
                            val elementWords = ElementWords.fromJson(filePath)
                            // The file count runs on an IO thread, and the nested launch returns
                            // to Main before any dialog is shown or activity started.
                            GlobalScope.launch(Dispatchers.IO) {
                                val isDataExits = checkDataExits(elementWords)
                                launch(Dispatchers.Main) {
                                    if (isDataExits) {
                                        _topic = topic
                                        // Unlock order is ad removal first, then the free-row
                                        // index, otherwise the ad-or-purchase dialog, where a
                                        // watched ad later opens _topic.
                                        if (didAdsRemovalPurchased) {
                                            openTopic(topic)
                                            viewModel?.addDataInProcess(topic)
                                        } else if (position <= indexPathRowTopicContentLocked) {
                                            openTopic(topic)
                                            viewModel?.addDataInProcess(topic)
                                        } else {
                                            //show dialog to user watch ad or pay money to skip this
                                            openDialogShowAd()
                                        }
                                    } else {
                                        openDownloadDialog(topic)
                                    }
                                }
                            }

                        } else {
                            openDownloadDialog(topic)
                        }

                    }
                }
            }
        }
    }

    /**
     * Needs mContext to be an AppCompatActivity for its supportFragmentManager.
     */
    private fun openDownloadDialog(topic: HorizontalModel) {
        val downloadPopup = DownloadBottomSheetDialogFragment.newInstanceTopic(topic)
        downloadPopup.show((mContext as AppCompatActivity).supportFragmentManager, "Dialog")

    }

    /**
     * Passes the topic's fields as extras under fixed keys; titleTranslate is added only when
     * non-null, so the key is absent rather than null otherwise.
     */
    private fun openTopic(topic: HorizontalModel) {
        val intent = Intent(
            (mContext as Activity),
            TopicVocabularyActivity::class.java
        )

        intent.apply {
            putExtra("identification", topic.identification)
            putExtra("image", topic.image)
            putExtra("title", topic.title)
            if (topic.titleTranslate != null) {
                putExtra("titleTranslate", topic.titleTranslate)
            }
            putExtra("wordCount", topic.wordCount)
            putExtra("elementWords", topic.elementWords)
            putExtra("elementConfigurationTopics", topic.elementConfigurationTopics)
            putExtra("completedPercentage", topic.completedPercentage)
        }
        mContext.startActivity(intent)
    }

    // Treats the topic as available when more than 10 of its word files are present, or all of
    // them for a topic of 10 words or fewer
    private fun checkDataExits(elementWords: ElementWords): Boolean {
        // Counts every present file rather than stopping at the first missing one, since
        // isDownloaded decides from the total.
        var count = 0
        for ((index, element) in elementWords.elementWords.withIndex()) {
            val filePath = File(
                "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_languages/json",
                elementWords.elementWords[index].fileName
            )
            if (filePath.exists()) {
                count += 1
            }
        }
        // Exactly 10 files present of a longer list still counts as missing, so the topic goes to
        // the download dialog. An empty word list also returns false.
        return elementWords.isDownloaded(count)
    }

    /**
     * Starts PurchaseActivity; mContext must be an Activity.
     */
    private fun openFragmentPurchaseFragment() {
        //show purchase activity
        val i = Intent(
            (mContext as Activity),
            PurchaseActivity::class.java
        )
        mContext.startActivity(i)
    }

    private fun openDialogShowAd() {
        // Each text falls back to an English default when Translator returns null for its file
        // name.
        val titleDialog =
            Translator.getTranslator(FileNameTranslator.WatchAVideoToUnlockThisContent.fileName)
                ?: "Unlock this lesson"
        val messageDialog = Translator.getTranslator(FileNameTranslator.ThisAdHelpsUsKeepEducationFree.fileName)
            ?: "This Ad Helps Us Keep Education Free"
        val titleButton1 = Translator.getTranslator(FileNameTranslator.WatchNow.fileName)
            ?: "Watch an ad"
        val titleButton2 = Translator.getTranslator(FileNameTranslator.UnlockAllContent.fileName)
            ?: "Unlock all courses"
        MaDialog.Builder(mContext)
            .setTitle(titleDialog)
            .setMessage(messageDialog)
            .setGif(R.drawable.lock)
            .addButtonWatchAd(R.style.LightAppTheme, titleButton1, object : MaDialogListener {
                override fun onClick() {
                    //show video ads
                    initRewardedAd()
                }
            })
            .addPurchase(R.style.LightAppTheme, titleButton2, object : MaDialogListener {
                override fun onClick() {
                    //show purchase activity
                    openFragmentPurchaseFragment()
                }
            })
            .build()
    }

    /**
     * MobileAds is initialized and given a request configuration again on every call, before the
     * ad loads.
     */
    private fun initRewardedAd() {
        val TAG = "TopicVocabularyFragment"
        // The test branch differs only by registering the test device IDs from AdsSetting.
        if (AdsSetting.sharedInstance.isTestAds) {//test

            MobileAds.initialize(mContext) {}
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
                .build()
            MobileAds.setRequestConfiguration(configuration)
        } else {// release

            MobileAds.initialize(mContext) {}
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }

        RewardedAd.load(
            mContext, AdsSetting.sharedInstance.adUnitIdRewarded(),
            AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                // A failed load shows a toast with the error text, and the topic stays closed.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    MotionToast.createToast(
                        mContext as AppCompatActivity,
                        "Failed ☹️",
                        adError.toString(),
                        MotionToastStyle.ERROR,
                        MotionToast.GRAVITY_BOTTOM,
                        MotionToast.LONG_DURATION,
                        ResourcesCompat.getFont(mContext, R.font.helvetica_regular)
                    )
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d(TAG, "Ad was loaded.")
                    // The reward listener does nothing, so opening the topic is left to
                    // onAdDismissedFullScreenContent.
                    rewardedAd.show(mContext as AppCompatActivity,
                        OnUserEarnedRewardListener {
                        })
                    rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d(TAG, "Ad was clicked.")
                        }

                        // Opens the stored topic, records it in the view model and resets
                        // CONSTANT_VOCABULARY, as a direct click does, whether or not a reward was
                        // earned.
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d(TAG, "Ad dismissed fullscreen content.")
                            openTopic(_topic)
                            viewModel?.addDataInProcess(_topic)
                            CONSTANT_VOCABULARY = 0

                        }

                        // A failure to show is only logged, so the topic is not opened.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            Log.e(TAG, "Ad failed to show fullscreen content.")

                        }

                        override fun onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d(TAG, "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d(TAG, "Ad showed fullscreen content.")


                        }
                    }
                }
            })
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows before it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
