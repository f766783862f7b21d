package com.tortator.software.en30000wordwithpicture.fragment.topic.ui

import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.FragmentTopicVocabBinding
import com.tortator.software.en30000wordwithpicture.fragment.topic.adapter.CategoriesTopicAdapter
import com.tortator.software.en30000wordwithpicture.fragment.topic.adapter.ContinueAdapter
import com.tortator.software.en30000wordwithpicture.fragment.topic.adapter.TitleAdapter
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter.OnLoadMoreListener
import com.tortator.software.en30000wordwithpicture.fragment.topic.utils.RecyclerViewLoadMoreScroll
import com.tortator.software.en30000wordwithpicture.fragment.topic.viewmodel.CategoriesTopicsDataViewModel
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Topic list screen: a title row, optional saved "continue" items, then topic categories that load
 * in pages of 10 as the user scrolls.
 */
class TopicVocabFragment : Fragment() {
    companion object {
        fun newInstance() = TopicVocabFragment()
    }
    lateinit var binding: FragmentTopicVocabBinding
    lateinit var adapterLinear: CategoriesTopicAdapter

    private lateinit var mLayoutManager: RecyclerView.LayoutManager

    private lateinit var scrollListener: RecyclerViewLoadMoreScroll
    // one per screen: the bottom navigation replaces this fragment, and each new list asks for the first page again
    private val categoriesTopicsDataViewModel: CategoriesTopicsDataViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentTopicVocabBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter attaches the adapter later on the main thread; the other setup steps run
        // before it arrives.
        setAdapter()
        setRVLayoutManager()
        setRVScrollListener()
        setUpObservation()
        // first page: topic_part_1 to topic_part_5
        categoriesTopicsDataViewModel.initDataTopic(1, 5)
    }

    private fun setAdapter() {

        // The topic adapter is made here on Main, so the observers always find it; checking and
        // parsing the saved file runs on the IO dispatcher, and setting the RecyclerView adapter is
        // posted back to Main because views may only be touched on the main thread; both stop
        // with the view.
        //initial
        val topics:ArrayList<HorizontalModel?> = arrayListOf()
        adapterLinear = CategoriesTopicAdapter(
            context!!,
            topics,
            categoriesTopicsDataViewModel
        )
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Falls back to the English title when no translation is found.
            val titleAdapter=TitleAdapter(Translator.getTranslator(FileNameTranslator.VocabularyTopics.fileName)?:"Vocabulary Topics")
            // saved "continue" items are shown between the title and the topics when present
            val continueFile = File(
                "${Environment.getDataDirectory()}/data/" +
                        "com.tortator.software.en30000wordwithpicture/data_saved",
                "data_continue_items.json"
            )
            // ConcatAdapter order sets the row order: title first, then continue items, then
            // topics.
            if (continueFile.exists()) {
                val continueAdapter=ContinueAdapter(context ?: return@launch, HorizontalModel.fromJson(continueFile))
                launch (Dispatchers.Main){
                    binding.verticalRvTopic.adapter = ConcatAdapter(titleAdapter,continueAdapter,adapterLinear)
                }
            }else{
                launch (Dispatchers.Main){
                    binding.verticalRvTopic.adapter = ConcatAdapter(titleAdapter,adapterLinear)
                }
            }

        }

    }


    private fun setUpObservation() {
        categoriesTopicsDataViewModel.dataViewModel.observe(viewLifecycleOwner, Observer {
            // The loading row is removed before new topics are appended, so they follow the last
            // real item, and setLoaded lets the next scroll to the end start another load.
            adapterLinear.removeLoadingView()
            scrollListener.setLoaded()
            // An empty page still clears the loading row and resets the listener, so nothing is
            // left spinning.
            if (it.isNotEmpty()) {
                it.forEach {
                    adapterLinear.addData(it)
                }
            }
        })
    }


    private fun setRVLayoutManager() {
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.verticalRvTopic.apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context, R.anim.layout_animation_fall_bottom
            )
            setHasFixedSize(true)
            layoutManager = mLayoutManager
        }

    }

    private fun setRVScrollListener() {
        scrollListener = RecyclerViewLoadMoreScroll(mLayoutManager as LinearLayoutManager)
        scrollListener.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMoreData()
            }
        })

        binding.verticalRvTopic.addOnScrollListener(scrollListener)
    }


    private fun loadMoreData() {
        //add loading view
        adapterLinear.addLoadingView()
        //initial
        // addLoadingView posts its row, so the count holds only the topics: with 20 topics the
        // request is topic_part_21 to topic_part_31.
        val startIndex: Int = adapterLinear.getItemCount() + 1
        val endIndex = startIndex + 10
        //fetch
        categoriesTopicsDataViewModel.initDataTopic(startIndex, endIndex)
        Log.d("categoriesTopicsDataViewModel"," $startIndex, $endIndex")
    }

}
