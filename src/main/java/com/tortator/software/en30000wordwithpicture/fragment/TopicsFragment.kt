/*
 * Shows the topic list in a vertical RecyclerView and opens a topic's word data when a row is
 * tapped, downloading the topic JSON first if it is not on disk. The host TopicActivity switches
 * lists through the FragmentRefreshListener registered in onCreateView, which swaps between
 * ordered, random and saved topic lists. Each swap builds a new TopicListAdapter and must go
 * through setUpAdapter so the click handlers are attached again. Opening a row writes the topic's
 * code and JSON name into the shared FetchDatabase, PlayAudio and SetImagesView instances before
 * anything is loaded. Rows past a configured index are gated behind an unlock dialog unless ad
 * removal was purchased.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.FragmentRefreshListener
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.TopicActivity
import com.tortator.software.en30000wordwithpicture.adapter.TopicListAdapter
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.customfun.CustomProgressDialog
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.translate.Translator
import java.io.File
import unnamed.DocumentDirectory
import unnamed.DocumentDirectoryType
import unnamed.FirebaseConfigPreferences
import www.sanju.motiontoast.MotionToast

class TopicsFragment : Fragment() {

    private var adapterTopic: TopicListAdapter? = null

    private var recyclerView: RecyclerView? = null
    /**
     * Row index tapped while it was locked, kept so that didWatchAd can open that same row after
     * the unlock flow.
     */
    private var currentPosition = 0
    private var listener: UpdateBadgeListener? = null
    /**
     * True while the saved-topics list is shown; onSavedTopic flips it to switch between the saved
     * list and the full list.
     */
    private var isSavedTopic = false
    val progressDialog: CustomProgressDialog = CustomProgressDialog()

    /**
     * Used only to build the on-disk path of downloaded topic JSON in initData.
     */
    private var PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"

    /**
     * Read once when the fragment is created; a purchase made later is not seen by this instance,
     * since nothing in this class reassigns it.
     */
    private var didAdsRemovalPurchased = AdsPreferences.isAdsRemove
    private val isTopicContentLocked = FirebaseConfigPreferences.isTopicContentLocked
    /**
     * Highest row index that is always open; rows with a larger position need ad removal or the
     * unlock dialog. Example: with 4, rows 0 to 4 open directly and row 5 is gated.
     */
    private val indexPathRowTopicContentLocked =
        FirebaseConfigPreferences.indexPathRowTopicContentLocked
    /**
     * Means the next list built will be the random one; every build flips it, so its value is the
     * opposite of what is currently shown.
     */
    private var isRandomTopic = FirebaseConfigPreferences.isRandomTopic
    override fun onStart() {
        super.onStart()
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

    override fun onDestroy() {
        super.onDestroy()
        Log.d("16842961", "In the onDestroy() event")
    }

    override fun onStop() {
        super.onStop()
        Log.d("16842961", "In the onStop() event")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host must be a TopicActivity or null; any other activity type makes this cast throw.
        val activity = activity as TopicActivity?
        activity?.fragmentRefreshListener = object : FragmentRefreshListener {
            override fun onRandomTopic() {
                // Example: if onViewCreated started from true, the random list is shown and the
                // flag is false, so the first call here shows the ordered topicData and sets the
                // flag back to true.
                adapterTopic = if (isRandomTopic) {
                    isRandomTopic = false
                    TopicListAdapter(FetchDatabase.sharedInstance.topicDataRandom)
                } else {
                    isRandomTopic = true
                    TopicListAdapter(FetchDatabase.sharedInstance.topicData)
                }
                setUpAdapter()
                var message = "Random topics list"
                // The translated string replaces the English default only when one exists.
                if (Translator.getTranslator(FileNameTranslator.RandomTopicsList.fileName) != null) {
                    message = Translator.getTranslator(FileNameTranslator.RandomTopicsList.fileName).toString()
                }
                MotionToast.darkToast(
                    requireActivity(),
                    message,
                    "",
                    MotionToast.TOAST_SUCCESS,
                    MotionToast.GRAVITY_BOTTOM,
                    MotionToast.LONG_DURATION,
                    ResourcesCompat.getFont(requireActivity(), R.font.helvetica_regular))
            }

            override fun onSavedTopic() {
                // Reloaded on every call so that savedTopicData reflects stars toggled since the
                // last load.
                FetchDatabase.sharedInstance.loadSavedTopicDatabase()
                adapterTopic = if (isSavedTopic) {
                    isSavedTopic = false
                    TopicListAdapter(FetchDatabase.sharedInstance.topicData)
                } else {
                    // With no saved topics the warning is shown and the method returns before
                    // assigning or calling setUpAdapter, leaving the current list and isSavedTopic
                    // unchanged.
                    if (FetchDatabase.sharedInstance.savedTopicData.isNullOrEmpty()) {
                        var message = "You don't save any topic."
                        if (Translator.getTranslator(FileNameTranslator.YouDoNotSaveAnyTopic.fileName) != null) {
                            message = Translator.getTranslator(FileNameTranslator.YouDoNotSaveAnyTopic.fileName)
                                .toString()
                        }
                        MotionToast.darkToast(
                            requireActivity(),
                            message,
                            "",
                            MotionToast.TOAST_WARNING,
                            MotionToast.GRAVITY_BOTTOM,
                            MotionToast.LONG_DURATION,
                            ResourcesCompat.getFont(requireActivity(), R.font.helvetica_regular))
                        return
                    }
                    isSavedTopic = true
                    TopicListAdapter(FetchDatabase.sharedInstance.savedTopicData)
                }
                setUpAdapter()
            }

            override fun didWatchAd() {
                // Reopens the locked row that was stored in currentPosition before the unlock dialog
                // was shown.
                initData(currentPosition)
            }
        }
        return inflater.inflate(R.layout.fragment_topics, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Left null when the host does not implement UpdateBadgeListener; saving a topic then
        // updates no badge.
        if (context is UpdateBadgeListener) listener = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.recycleView).apply {
            recyclerView = this as RecyclerView?
        }
        recyclerView?.let {
            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = RecyclerView.VERTICAL
            it.layoutManager = layoutManager
        }
        // Uses the same toggle as onRandomTopic, so the first list follows the remote config flag
        // and leaves the flag inverted.
        adapterTopic = TopicListAdapter(
            if (isRandomTopic) {
                isRandomTopic = false
                FetchDatabase.sharedInstance.topicDataRandom
            } else {
                isRandomTopic = true
                FetchDatabase.sharedInstance.topicData
            }
        )
        setUpAdapter()
    }

    /**
     * Attaches the current adapter and registers the click handlers on that instance; every new
     * TopicListAdapter needs this call, or its rows would not respond to taps.
     */
    private fun setUpAdapter() {
        recyclerView?.let { it.adapter = adapterTopic }
        adapterTopic!!.setOnItemClickListener(object : TopicListAdapter.ClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Example: with the index at 4 and no purchase, position 3 opens at once, while
                // position 7 shows the unlock dialog only when topic locking is on and is
                // otherwise ignored.
                if (didAdsRemovalPurchased || position <= indexPathRowTopicContentLocked) {
                    initData(position)
                } else {
                    if (isTopicContentLocked) {
                        currentPosition = position
                        val unlockContentDialogFragment = UnlockContentNoAdDialogFragment()
                        val fm = activity?.supportFragmentManager
                        fm?.let { unlockContentDialogFragment.show(it, "UnlockContentDialogFragment") }
                    }
                }
            }

            override fun onButtonClick(v: View, position: Int) {
                val topic = adapterTopic?.getItem(position)
                // Toggles the saved state of the tapped row's topic code and repaints that row's
                // star.
                didTapbtnSaved(v as ImageView, topic!!.code)
            }
        })
    }

    private fun initData(position: Int) {
        // These assignments hand the topic's code and JSON name to the shared loaders; setupData
        // and the download both depend on them being set first.
        FetchDatabase.sharedInstance.topicElement = adapterTopic?.getItem(position)!!
        val parentDirectory = adapterTopic?.getItem(position)!!.code
        FetchDatabase.sharedInstance.parentDirectory = adapterTopic?.getItem(position)!!.code
        val fileName = adapterTopic?.getItem(position)!!.json
        FetchDatabase.sharedInstance.jsonFileNameDataSource = adapterTopic?.getItem(position)!!.json
        PlayAudio.sharedInstance.parentDirectory = adapterTopic?.getItem(position)!!.code
        SetImagesView.sharedInstance.parentDirectory = adapterTopic?.getItem(position)!!.code
        var strPleaseWait = "Please Wait..."
        if (Translator.getTranslator(FileNameTranslator.PleaseWait.fileName) != null) {
            strPleaseWait = Translator.getTranslator(FileNameTranslator.PleaseWait.fileName).toString()
        }
        // The dialog stays up until setupData's load callback or the download failure dismisses
        // it.
        progressDialog.show(requireActivity(), strPleaseWait)
        //Check data exist
        val dataFile = File("${Environment.getDataDirectory()}/data/$PACKAGE_NAME/databases/data/$parentDirectory/", fileName)
        if (dataFile.exists()) {
            setupData()
        } else {
            //Create Document Directory
            DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.ParentDirectory)
            DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.Images)
            DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.Audios)
            DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.DescriptionJson)
        MyDownloadManager(object :
            MyDownloadListener {
            override fun onStartDownload() {
            }
                override fun onFinishDownload() {
                    setupData()
                }
                override fun onProgress(progress: Int) {}
                // On failure the progress dialog is dismissed and no data is loaded, so the row
                // can be tapped again to retry.
                override fun onFail(errorInfo: String) {
                    val text = Translator.getTranslator(FileNameTranslator.PleaseCheckYourInternetConnectionAndTryAgain.fileName)
                    activity?.let {
                        MotionToast.createToast(it, text, "",
                            MotionToast.TOAST_NO_INTERNET,
                            MotionToast.GRAVITY_BOTTOM,
                            MotionToast.LONG_DURATION,
                            ResourcesCompat.getFont(it, R.font.helvetica_regular))
                    }
                    progressDialog.dialog.dismiss()
                }
            }).download(DataDownloadType.TopicJson, fileName)
        }
    }

    private fun setupData() {
        // Loading is posted to the main thread after 500 ms; the popup is shown from
        // loadDataSource's callback, after the progress dialog is dismissed.
        Handler(Looper.getMainLooper()).postDelayed({
            FetchDatabase.sharedInstance.loadDataSource {
                progressDialog.dialog.dismiss()
                val popUp = PopUpDialogFragment()
                val fm = activity?.supportFragmentManager
                // Nothing is shown if the fragment is no longer attached to an activity.
                fm?.let { popUp.show(it, "Dialog") }
            }
        }, 500)
    }

    /**
     * Adds the code to savedTopic if it is absent or removes it if present, then persists the
     * collection through savedDataTopic and asks the host to refresh its badge.
     */
    private fun didTapbtnSaved(imageView: ImageView, code: String) {
        if (FetchDatabase.sharedInstance.savedTopic.contains(code)) {
            FetchDatabase.sharedInstance.savedTopic.remove(code)
            imageView.setBackgroundResource(R.drawable.icon_star_un_save)
        } else {
            FetchDatabase.sharedInstance.savedTopic.add(code)
            imageView.setBackgroundResource(R.drawable.icon_star_save)
        }
        FetchDatabase.sharedInstance.savedDataTopic()

        if (listener != null) {
            listener?.onUpdateBadge()
        }
    }

    companion object {
        fun newInstance() = TopicsFragment()
    }
}
