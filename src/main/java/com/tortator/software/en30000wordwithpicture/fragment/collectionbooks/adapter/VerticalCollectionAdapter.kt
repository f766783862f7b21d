/*
 * Shows a vertical list of collection categories, each row holding its own horizontal list of
 * topics, plus null entries that act as loading rows while more categories are paged in. Binding a
 * category row builds a fresh HorizontalCollectionAdapter. Tapping a topic checks on an IO
 * coroutine whether its word files exist, then, back on the main thread, opens
 * TopicVocabularyActivity, shows the download sheet, or offers a rewarded ad or a purchase. The ad
 * path passes the tapped topic through the _topic and _horizontalCollectionModel fields, which the
 * ad-dismissal callback reads later, so both must be set before openDialogShowAd runs. mContext
 * must be an AppCompatActivity for the fragment, dialog, purchase and ad paths.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.CONSTANT_VOCABULARY
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.ProgressLoadingBinding
import com.tortator.software.en30000wordwithpicture.databinding.VerticalItemBinding
import com.tortator.software.en30000wordwithpicture.dialog.madialog.MaDialog
import com.tortator.software.en30000wordwithpicture.dialog.madialog.MaDialogListener
import com.tortator.software.en30000wordwithpicture.fragment.bottomsheetdialogfragment.DownloadBottomSheetDialogFragment
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.CategoriesCollectionDataViewModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.VerticalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.ui.LoadMoreCollectionFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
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
 * The adapter changes the dataList it was given in place through addData, addLoadingView and
 * removeLoadingView, and a null entry in it marks a loading row. When viewModel is null, opening a
 * topic records no progress.
 */
class VerticalCollectionAdapter(

    val mContext: Context,
    private var dataList: ArrayList<VerticalCollectionModel?>,
    var viewModel: CategoriesCollectionDataViewModel? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns LOADING for null entries and ITEM for all others. onCreateViewHolder
     * treats any value other than ITEM as a loading row.
     */
    object ConstantCollection {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }

    /**
     * Only the init block here assigns these two fields, from the stored preferences. A purchase
     * made after the adapter is built is therefore not seen until a new adapter is created or the
     * field is set from outside.
     */
    var didAdsRemovalPurchased = false
    /**
     * This limit is compared with a topic's position inside its horizontal row, not with the
     * vertical row index. With a value of 3, topics 0, 1 and 2 open directly, and topic 3 onward
     * shows the ad dialog.
     */
    var indexPathRowGeneralContentLocked = 0

    init {
        didAdsRemovalPurchased = AdsPreferences.isAdsRemove
        indexPathRowGeneralContentLocked =
            FirebaseConfigPreferences.indexPathRowGeneralContentLocked
    }


    /**
     * The holders keep no view references. onBindViewHolder rebinds VerticalItemBinding from
     * itemView on every bind.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * The notify call is not posted, so this must be called on the main thread, unlike the
     * loading-row methods below.
     */
    fun addData(data: VerticalCollectionModel) {
        dataList.add(data)
        notifyItemInserted(dataList.size - 1)
    }

    /**
     * Returns null for a loading row, and throws for a position outside the list.
     */
    fun getItemAtPosition(position: Int): VerticalCollectionModel? {
        return dataList[position]
    }

    /**
     * The add is posted to the main looper, so callers may be off the main thread, but the row
     * only appears after the method returns. Each call adds another null entry.
     */
    fun addLoadingView() {
        //add loading item
        Handler(Looper.getMainLooper()).post {
            dataList.add(null)
            notifyItemInserted(dataList.size - 1)
        }
    }

    fun removeLoadingView() {

        //Remove loading item
        Handler(Looper.getMainLooper()).post {

            // Removes the loading row (the null entry) added by addLoadingView, also when rows
            // added meanwhile follow it. Without one, nothing is removed.
            val index = dataList.indexOf(null)
            if (index != -1) {
                dataList.removeAt(index)
                notifyItemRemoved(index)
            }

        }

    }

    /**
     * One pair of fields serves the whole adapter, so the latest tap overwrites them. Reading
     * _topic before any tap has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var _topic: HorizontalModel
    private lateinit var _horizontalCollectionModel: HorizontalCollectionModel
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ConstantCollection.VIEW_TYPE_ITEM) {
            val binding =
                VerticalItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            ItemViewHolder(binding.root)
        } else {
            val binding =
                ProgressLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            LoadingViewHolder(binding.root)
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] == null) ConstantCollection.VIEW_TYPE_LOADING else ConstantCollection.VIEW_TYPE_ITEM
    }

    /**
     * Loading rows skip binding entirely. Every bind creates a new layout manager and adapter for
     * the horizontal list, so its scroll position is not kept when a row is rebound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dataList[position] != null) {
            val binding = VerticalItemBinding.bind(holder.itemView)
            val model = dataList[position]
            // A model without an image hides the image view; one with an image shows it again.
            if (model!!.image != null) {
                binding.ivSubcategory.visibility = View.VISIBLE
                SetImageViewTopic.sharedInstance.setImageViewTopic(model.image!!, binding.ivSubcategory)
            }
            else{
                binding.ivSubcategory.visibility = View.GONE
            }

            binding.subcategoryText.text = model.category
            // The translated subtitle is always hidden here, whatever the model holds.
            binding.subcategoryTextTranslate.visibility = View.GONE
            if(model.topicConfigure != null){
                binding.tvConfiguration.visibility = View.VISIBLE
                binding.tvConfiguration.text = model.topicConfigure
            }
            else{
                binding.tvConfiguration.visibility = View.GONE
            }

            val layoutManager =
                LinearLayoutManager(binding.horizontalRv.context, LinearLayoutManager.HORIZONTAL, false)
            binding.horizontalRv.layoutManager = layoutManager

            // Create adapter
            val list = ArrayList<HorizontalCollectionModel?>()
            list.addAll(model.topics)
            if(model.elementTopicsLoadMore != null){
                list.add(null)
            }
            val topicsAdapter = HorizontalCollectionAdapter(model.topicCount,list)
            binding.horizontalRv.adapter = topicsAdapter

            topicsAdapter.setOnItemClickListener(object : HorizontalCollectionAdapter.ClickListener{
                override fun onItemClick(v: View, position: Int) {

                    // CONSTANT_VOCABULARY is set on every topic tap, before the code knows whether
                    // the topic will open.
                    CONSTANT_VOCABULARY = 1
                    v.findViewById<FRelativeLayout>(R.id.frl).refresh()
                    val mModel = list[position]

                    if(mModel != null){
                        _horizontalCollectionModel = mModel
                        val topicModel = HorizontalModel(
                            identification = mModel.identification,
                            image = mModel.image,
                            title = mModel.title,
                            titleTranslate = mModel.titleTranslate,
                            elementWords = mModel.elementWords,
                            wordCount = mModel.wordCount,
                            elementConfigurationTopics = mModel.elementConfigurationTopics,
                            completedPercentage = mModel.completedPercentage
                        )

                        // The topic's word-list JSON lives under the app's data directory, named
                        // by elementWords. If that file is missing, the topic is treated as not
                        // downloaded.
                        val file = File(Environment.getDataDirectory().toString()+"/data/com.tortator.software.en30000wordwithpicture/data_root/element_words", mModel.elementWords)
                        if(file.exists()){
                            // The JSON is parsed on the main thread. Only the per-word file check
                            // moves to the IO dispatcher.
                            val elementWords = ElementWords.fromJson(file)
                            GlobalScope.launch(Dispatchers.IO) {
                                val didDownload = checkDataExits(elementWords)

                                // The code switches back to the main thread because opening
                                // activities, dialogs and the view model calls all touch UI.
                                launch(Dispatchers.Main) {

                                    if (didDownload) {
                                        //content has already downloaded
                                        // check level available to display the ads if needed
                                        _topic = topicModel

                                        // A purchase skips the position lock, so any downloaded
                                        // topic opens at once and is recorded as in progress.
                                        if (didAdsRemovalPurchased) {
                                            openTopic(topicModel)
                                            viewModel?.addDataInProcess(mContext,mModel)
                                        } else {
                                            _topic = topicModel

                                            // Topics before the limit open for free. Later ones go
                                            // through the ad dialog, which relies on _topic being
                                            // assigned just above.
                                            if (position < indexPathRowGeneralContentLocked) {
                                                openTopic(topicModel)
                                                viewModel?.addDataInProcess(mContext,mModel)
                                            } else {
                                                openDialogShowAd()
                                            }
                                        }
                                    } else {
                                        //show download dialog fragment if not download
                                        openDownloadDialog(topicModel)
                                    }
                                }
                            }
                        }
                        else{
                            openDownloadDialog(topicModel)
                        }
                    }
                    else{
                        // A null cell is the trailing "more" entry. It carries the enclosing
                        // vertical row's model into the load-more screen.
                        openLoadMoreFragment(model)
                    }

                }

            })

            if(model.elementTopicsLoadMore != null){
                // The English text is used when no translation is available.
                val translate = Translator.getTranslator(FileNameTranslator.ViewAll.fileName) ?: "View All"
                binding.btnMore.text = translate + " >"
                binding.btnMore.visibility = View.VISIBLE

                // This passes model.category as is, while openLoadMoreFragment falls back to
                // categoryTranslate when category is null.
                binding.btnMore.setOnClickListener {

                    val activityContext = mContext as AppCompatActivity
                    val transaction = activityContext.supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
                    // The fragment is added on top of container_collection_vocab rather than
                    // replacing it, so the collection screen stays underneath.
                    transaction.add(
                        R.id.container_collection_vocab,
                        LoadMoreCollectionFragment.newInstance(model.topics,
                            model.elementTopicsLoadMore!!,
                            model.category),)
                    transaction.commit()
                }
            }
            else{
                binding.btnMore.visibility = View.GONE
            }


        }
    }

    /**
     * The !! on elementTopicsLoadMore holds on this path, because the trailing null cell that
     * leads here is only added when that field is non-null.
     */
    private fun openLoadMoreFragment(model: VerticalCollectionModel){
        val activityContext = mContext as AppCompatActivity
        val transaction = activityContext.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
        transaction.add(
            R.id.container_collection_vocab,
            LoadMoreCollectionFragment.newInstance(model.topics,
                model.elementTopicsLoadMore!!,
                model.category ?: model.categoryTranslate),)
        transaction.commit()
    }

    /**
     * Shows the download sheet for a topic whose JSON or word files are not present. Downloading
     * and any later opening are left to the sheet fragment.
     */
    private fun openDownloadDialog(topic: HorizontalModel) {
        val dialog = DownloadBottomSheetDialogFragment.newInstanceTopic(topic)
        val fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
        dialog.show(fragmentManager, "Dialog")
    }


    /**
     * titleTranslate is only put when it is non-null, so the receiving activity finds no extra at
     * all rather than a null value. All other fields are always sent.
     */
    private fun openTopic(topic: HorizontalModel) {
        val intent = Intent(mContext as Activity, TopicVocabularyActivity::class.java)

        intent.putExtra("identification", topic.identification)
        intent.putExtra("image", topic.image)
        intent.putExtra("title", topic.title)
        if(topic.titleTranslate != null)
        {
            intent.putExtra("titleTranslate", topic.titleTranslate)
        }
        intent.putExtra("wordCount", topic.wordCount)
        intent.putExtra("elementWords", topic.elementWords)
        intent.putExtra("elementConfigurationTopics", topic.elementConfigurationTopics)
        intent.putExtra("completedPercentage", topic.completedPercentage)
        mContext.startActivity(intent)
    }

    /**
     * Runs on the IO dispatcher from the click handler. It counts the listed word files under
     * data_languages/json that exist on disk, then leaves the downloaded decision to isDownloaded.
     */
    private fun checkDataExits(elementWords: ElementWords): Boolean {
        var count = 0
        elementWords.elementWords.forEachIndexed { index, _ ->
            val file = File(
                Environment.getDataDirectory().toString()+ "/data/com.tortator.software.en30000wordwithpicture/data_languages/json",
                elementWords.elementWords[index].fileName
            )
            if (file.exists()) {
                count += 1
            }
        }
        Log.d("checkDataExits", count.toString())

        // Content counts as downloaded when more than ten of the listed word files exist, or all
        // of them for a topic with ten or fewer entries.
        return elementWords.isDownloaded(count)
    }

    /**
     * Starts PurchaseActivity. The cast requires mContext to be an Activity.
     */
    private fun openFragmentPurchaseFragment() {
        val intent = Intent(mContext as Activity, PurchaseActivity::class.java)
        mContext.startActivity(intent)
    }

    /**
     * Each label uses its translation, or an English fallback when there is none. Watching an ad
     * starts initRewardedAd, and the purchase button starts PurchaseActivity. The topic itself
     * only opens later, from the ad-dismissal callback.
     */
    private fun openDialogShowAd() {


        val title = Translator.getTranslator(FileNameTranslator.WatchAVideoToUnlockThisContent.fileName) ?: "Unlock this lesson"
        val message = Translator.getTranslator(FileNameTranslator.ThisAdHelpsUsKeepEducationFree.fileName) ?: "This Ad Helps Us Keep Education Free"
        val buttonWatchAd = Translator.getTranslator(FileNameTranslator.WatchNow.fileName) ?: "Watch an ad"
        val buttonPurchase = Translator.getTranslator(FileNameTranslator.UnlockAllContent.fileName) ?: "Unlock all courses"

        MaDialog.Builder(mContext)
            .setTitle(title)
            .setMessage(message)
            .setGif(R.drawable.lock)
            .addButtonWatchAd(R.style.LightAppTheme,buttonWatchAd,object :
                MaDialogListener {
                override fun onClick() {
                    initRewardedAd()

                }
            })
            .addPurchase(R.style.LightAppTheme,buttonPurchase,object :
                MaDialogListener {
                override fun onClick() {
                    openFragmentPurchaseFragment()
                }
            })
            .build()

    }


    /**
     * Mobile Ads is initialised again on every request. In test mode the request configuration
     * also registers the test device ids, otherwise an empty configuration is set.
     */
    private fun initRewardedAd() {

        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(mContext) {}
            val configuration = RequestConfiguration.Builder()
            configuration.setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
            val requestConfiguration =
                configuration.build()
            MobileAds.setRequestConfiguration(requestConfiguration)

        } else {

            MobileAds.initialize(mContext) {}
            val configuration = RequestConfiguration.Builder()
            val requestConfiguration =
                configuration.build()
            MobileAds.setRequestConfiguration(requestConfiguration)
        }

        // The ad is shown as soon as it loads. Each tap loads a new ad, and none is cached for
        // later.
        RewardedAd.load(mContext, AdsSetting.sharedInstance.adUnitIdRewarded(), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // On a load failure the user sees the error text in a toast, and the topic
                    // stays closed.
                    MotionToast.createToast(mContext as AppCompatActivity, "Failed ☹️",
                        adError.toString(),
                        MotionToastStyle.ERROR,
                        MotionToast.GRAVITY_BOTTOM,
                        MotionToast.LONG_DURATION,
                        ResourcesCompat.getFont(mContext,R.font.helvetica_regular))
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d("TopicVocabularyFragment", "Ad was loaded.")
                    // The reward callback is empty. Opening the topic depends on dismissal, not on
                    // the reward.
                    rewardedAd.show(mContext as AppCompatActivity) {}
                    rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            Log.d("TopicVocabularyFragment", "Ad was clicked.")
                        }

                        // This is the only place in the ad flow that opens content. It reads the
                        // shared fields from the most recent tap and records that topic as in
                        // progress.
                        override fun onAdDismissedFullScreenContent() {
                            Log.d("TopicVocabularyFragment", "Ad dismissed fullscreen content.")

                            openTopic(_topic)
                            viewModel?.addDataInProcess(mContext,_horizontalCollectionModel)

                            CONSTANT_VOCABULARY = 1

                        }

                        // A failure to show is only logged. The topic does not open, and the user
                        // is not told.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.e("TopicVocabularyFragment", "Ad failed to show fullscreen content.")
                        }

                        override fun onAdImpression() {
                            Log.d("TopicVocabularyFragment", "Ad recorded an impression.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Log.d("TopicVocabularyFragment", "Ad showed fullscreen content.")
                        }
                    }
                }
            })

    }

}
