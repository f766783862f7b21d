/*
 * Shows a vertical list made of a translated title header, an optional continue section read from
 * a saved JSON file, and collection rows that the view model publishes page by page. onViewCreated
 * builds the adapter, layout manager and scroll listener in that order, then observes the view
 * model and asks for the first range of parts. The loading state drives the waiting overlay and
 * ends each load-more cycle. lastPart is shared between the first request and loadMoreData, and
 * each later page moves it forward by three.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.ui

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.FragmentCollectionVocabBinding
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter.ContinueCollectionAdapter
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter.VerticalCollectionAdapter
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.CategoriesCollectionDataViewModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.LoadingStateCategoriesCollection
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.VerticalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.adapter.TitleAdapter
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter.OnLoadMoreListener
import com.tortator.software.en30000wordwithpicture.fragment.topic.utils.RecyclerViewLoadMoreScroll
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CollectionVocabFragment : Fragment() {
    // one per screen: the bottom navigation replaces this fragment, and each new list asks for the first page again
    private val categoriesCollectionDataViewModel: CategoriesCollectionDataViewModel by viewModels()

    /**
     * Set in onCreateView, so every setup method that runs from onViewCreated can use it.
     */
    private lateinit var binding: FragmentCollectionVocabBinding
    lateinit var scrollListener: RecyclerViewLoadMoreScroll
    /**
     * Must be set before setRVScrollListener, which casts it to LinearLayoutManager.
     */
    lateinit var mLayoutManager: RecyclerView.LayoutManager
    // the last general_categories_part_<n> requested
    private var lastPart = 5

    /**
     * Filled only through addData, and it shows a loading row while a later page is fetched.
     */
    private lateinit var adapterLinear: VerticalCollectionAdapter



    companion object {
        fun newInstance(): CollectionVocabFragment {
            return CollectionVocabFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentCollectionVocabBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapter must run before setUpObservation because the observers call adapterLinear,
        // and setRVLayoutManager must run before setRVScrollListener because the listener needs
        // mLayoutManager.
        setAdapter()
        setRVLayoutManager()
        setRVScrollListener()
        setUpObservation()
        // first page: general_categories_part_1 to general_categories_part_5
        categoriesCollectionDataViewModel.initDataCollection(1, lastPart)
    }

    private fun setUpObservation() {
      // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
      categoriesCollectionDataViewModel.loadingStateCategoriesCollection.observe(viewLifecycleOwner) {
          if (it == LoadingStateCategoriesCollection.LOADING) {
              binding.flWaiting.visibility = View.VISIBLE
              binding.idLottieAnimationView.playAnimation()
          }
          // Only this state hides the overlay; LOADED_MORE leaves it as it is.
          if (it == LoadingStateCategoriesCollection.LOADED_FIRST_FIVE_MODEL) {
              binding.idLottieAnimationView.pauseAnimation()
              binding.flWaiting.visibility = View.GONE
          }

          // Removes the row that loadMoreData added, then calls setLoaded so the listener can ask
          // for the next page.
          if (it == LoadingStateCategoriesCollection.LOADED_MORE){
              adapterLinear.removeLoadingView()
              scrollListener.setLoaded()
          }
      }
        categoriesCollectionDataViewModel.dataViewModel.observe(viewLifecycleOwner) {
            // Each emitted list is appended after the rows already shown, and nothing is cleared
            // first.
            for (item in it)    adapterLinear.addData(item)
        }
    }

    private fun setAdapter() {
        // The adapter is made here on Main, so the observers always find it.
        val arrayList = ArrayList<VerticalCollectionModel?>()
        adapterLinear = VerticalCollectionAdapter(context!!, arrayList, categoriesCollectionDataViewModel)
        // The translation lookup and the file read run on IO. Setting the adapter is posted back
        // to Main, and until then the RecyclerView has no adapter.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val translatorVocabularyTitle =
                Translator.getTranslator(FileNameTranslator.VocabularyList.fileName)
                    ?: "Vocabulary List"
            val titleAdapter = TitleAdapter(translatorVocabularyTitle)
            // The saved continue data is read from data_saved under the app's data directory.
            val jsonFilePath =
                Environment.getDataDirectory().toString() +
                        "/data/com.tortator.software.en30000wordwithpicture/data_saved"
            val collectionJsonFile = File(jsonFilePath, "collection_data_continue_items.json")

            // With the file, the order is header, continue section, rows; without it, header,
            // rows.
            if (collectionJsonFile.exists()) {
                val horizontalCollectionModel = HorizontalCollectionModel.fromJson(collectionJsonFile)
                val continueCollectionAdapter =
                    ContinueCollectionAdapter(context ?: return@launch, horizontalCollectionModel)
                launch(Dispatchers.Main) {
                    binding.verticalRvTopic.adapter =
                        ConcatAdapter(titleAdapter, continueCollectionAdapter, adapterLinear)
                }
            } else {
                launch(Dispatchers.Main) {
                    binding.verticalRvTopic.adapter =
                        ConcatAdapter(titleAdapter, adapterLinear)
                }
            }


        }

    }

    private fun setRVLayoutManager() {
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (binding.verticalRvTopic.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val controller = AnimationUtils.loadLayoutAnimation(
            binding.verticalRvTopic.context,
            R.anim.layout_animation_fall_bottom
        )
        binding.verticalRvTopic.layoutAnimation = controller
        // Tells the RecyclerView its own size does not depend on how many items the adapter holds.
        binding.verticalRvTopic.setHasFixedSize(true)
        binding.verticalRvTopic.layoutManager = mLayoutManager
    }

    private fun setRVScrollListener() {
        // Uses the layout manager's position to decide when the list end is reached.
        scrollListener =
            RecyclerViewLoadMoreScroll(mLayoutManager as LinearLayoutManager)
        scrollListener.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMoreData()
            }
        })
        binding.verticalRvTopic.addOnScrollListener(scrollListener)

    }

    private fun loadMoreData() {
        // The loading row goes in before the request and stays until LOADED_MORE arrives.
        adapterLinear.addLoadingView()
        // The next three parts: after parts 1 to 5 the request passes 6 and 8.
        categoriesCollectionDataViewModel.initDataCollection(lastPart + 1, lastPart + 3)
        // Starting from 5, lastPart becomes 8, so the next request passes 9 and 11.
        lastPart += 3

    }



}
