/*
 * Shows a single row that holds a header, a close button and a two-column grid of collection
 * topics, so the outer adapter only frames the inner grid adapter. The topic list in dataArrayList
 * is shared with the inner grid adapter, and click positions from the grid index straight into it.
 * The row's views live in the binding field, so onCreateViewHolder must run before
 * onBindViewHolder uses them. Tapping a topic looks for its element_words file on device storage.
 * If the file is there, the word files are counted on an IO thread and the topic activity is
 * opened on the main thread; if it is missing, a download bottom sheet is shown.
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
import android.view.animation.LayoutAnimationController
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.CONSTANT_VOCABULARY
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.customfun.FRelativeLayout
import com.tortator.software.en30000wordwithpicture.databinding.LoadMoreItemBinding
import com.tortator.software.en30000wordwithpicture.fragment.bottomsheetdialogfragment.DownloadBottomSheetDialogFragment
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.utils.GridSpacingItemDecoration
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mContext is cast to AppCompatActivity and Activity in the click paths, so it must be one.
 * mFragment is what the close button removes, and a null title hides the header text.
 */
class LoadMoreCollectionAdapterInProgress(
    private val mContext: Context,
    private val mFragment: Fragment,
    private val title: String? = null
) :
    RecyclerView.Adapter<LoadMoreCollectionAdapterInProgress.ViewHolder?>() {

    /**
     * Grows only through addData. The inner adapter is built over this same list, so grid
     * positions map one-to-one onto it.
     */
    private val dataArrayList = ArrayList<HorizontalCollectionModel>()
    /**
     * Holds the most recently inflated row. Binding reads this field rather than the holder's
     * view, which works because there is only ever one row.
     */
    private lateinit var binding: LoadMoreItemBinding

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Each bind builds a new layout manager, inner adapter, layout animation and click listener,
     * replacing the previous ones. The position argument is unused because there is only one row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        binding.ivFinish.setOnClickListener {
            (mContext as AppCompatActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in,
                    R.anim.fade_out
                ).remove(mFragment).commit()
        }

        if (title != null) {
            binding.subcategoryText.text = title
        } else {
            binding.subcategoryText.visibility = View.GONE
        }

        val layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
        val horizontalCollectionAdapterInProgress =
            HorizontalCollectionAdapterInProgress(dataArrayList)
        val recyclerView: RecyclerView = binding.horizontalRv
        recyclerView.layoutManager = layoutManager
        /**
         * The cast assumes the RecyclerView's default DefaultItemAnimator is still installed.
         * Turning off change animations stops updated cells from cross-fading.
         */
        val animator = recyclerView.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(
                recyclerView.context,
                R.anim.layout_animation_fall_bottom
            )
        recyclerView.layoutAnimation = controller
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = horizontalCollectionAdapterInProgress
        /**
         * The spacing decoration is added by the first bind only; later binds of this row keep it.
         */
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 50, false))
        horizontalCollectionAdapterInProgress.setOnItemClickListener(object :
            HorizontalCollectionAdapterInProgress.ClickListener {
            override fun onItemClick(v: View, position: Int) {
                // The shared CONSTANT_VOCABULARY value is set to 1 on every tap, before either the
                // open branch or the download branch runs.
                CONSTANT_VOCABULARY = 1
                v.findViewById<FRelativeLayout>(R.id.frl).refresh()
                // This is the inner grid's position, which is valid here because the grid adapter
                // wraps this same list.
                val model = dataArrayList[position]
                val fileName = model.elementWords

                // The topic's elementWords name is resolved under the app's
                // data_root/element_words folder. Whether that file exists decides between opening
                // the topic and offering a download.
                val file =
                    File(
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_words",
                        fileName
                    )

                // The collection model is copied field by field into a HorizontalModel, the type
                // that both the download dialog and openTopic take.
                val collectionModel = HorizontalModel(
                    model.identification,
                    model.image,
                    model.title,
                    model.titleTranslate,
                    model.wordCount,
                    model.elementWords,
                    model.elementConfigurationTopics,
                    model.completedPercentage
                )
                if (file.exists()) {
                    // The topic file is parsed on the calling thread, while the per-word file
                    // checks below run on the IO dispatcher. The result switches back to Main to
                    // start the activity; if the check fails, nothing is shown.
                    val elementWords = ElementWords.fromJson(file)
                    GlobalScope.launch(Dispatchers.IO) {
                        val isDataExits = checkDataExits(elementWords)
                        launch(Dispatchers.Main) {
                            if (isDataExits) {
                                collectionModel.let { openTopic(it) }
                            }
                        }
                    }
                } else {
                    // When the topic file is absent, the user gets the download sheet instead of
                    // the topic.
                    collectionModel.let { openDownloadDialog(it) }
                }
            }
        })
    }

    /**
     * Shows the sheet in the activity's fragment manager under the tag "Dialog".
     */
    private fun openDownloadDialog(topic: HorizontalModel) {
        val downloadBottomSheetDialogFragment: DialogFragment =
            DownloadBottomSheetDialogFragment.newInstanceTopic(topic)
        downloadBottomSheetDialogFragment.show(
            (mContext as AppCompatActivity).supportFragmentManager,
            "Dialog"
        )
    }

    private fun openTopic(topic: HorizontalModel) {
        (mContext as Activity).startActivity(
            Intent(
                mContext,
                TopicVocabularyActivity::class.java
            ).apply {
                putExtra("identification", topic.identification)
                putExtra("image", topic.image)
                putExtra("title", topic.title)
                // titleTranslate is only put into the intent when it is non-null, so the receiving
                // activity sees the key missing otherwise.
                topic.titleTranslate?.let { putExtra("titleTranslate", it) }
                putExtra("wordCount", topic.wordCount)
                putExtra("elementWords", topic.elementWords)
                putExtra("elementConfigurationTopics", topic.elementConfigurationTopics)
                putExtra(
                    "completedPercentage",
                    topic.completedPercentage
                )
            }
        )
    }

    // The topic counts as available when more than 10 of its word files are on disk, or all of
    // them for a topic of 10 words or fewer.
    internal fun checkDataExits(elementWords: ElementWords): Boolean {
        // Counts the listed word files whose fileName exists under data_languages/json. Entries
        // with no file on disk simply do not count.
        val count = elementWords.elementWords.count { item ->
            File(
                "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_languages/json",
                item.fileName
            ).exists()
        }
        Log.d(
            "checkDataExits",
            count.toString()
        )
        // More than 10 word files must exist, or every listed one: 10 present files of 12 gives
        // false, 10 of 10 and 11 of any size give true.
        return elementWords.isDownloaded(count)
    }


    /**
     * Always exactly one row; the topics are shown by the grid inside it.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Appends to the list without clearing it, so calling this twice with the same data shows
     * duplicates.
     */
    fun addData(data: ArrayList<HorizontalCollectionModel>) {
        this.dataArrayList.addAll(data)
        // Rebinding the single row rebuilds the inner grid adapter over the whole list.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated against the parent for layout params but not attached, and kept in the binding
        // field for onBindViewHolder.
        binding = LoadMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding.root)
    }
}
