/*
 * Shows a paged list of knowledge-map rows in a RecyclerView, fed by the activity-scoped
 * FlashCardViewModel. On view creation it builds the adapter, layout manager and scroll listener,
 * then requests the first page and observes the loading state. LOADING shows a waiting overlay.
 * LOADED passes the view model's list to the adapter. LOAD_MORE swaps the footer row for the new
 * rows. Tapping a row hands its file to the view model and removes the fragment, as the finish
 * button also does.
 */
package com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.FragmentKnowledgeMapBinding
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.FlashCardViewModel
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.LoadingStateKnowledgeMap
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter.KnowledgeMapAdapter
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter.OnLoadMoreListener
import com.tortator.software.en30000wordwithpicture.fragment.topic.utils.RecyclerViewLoadMoreScroll
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.model.KnowledgeMapModel

class KnowledgeMapFragment : Fragment() {

    companion object {
        fun newInstance() = KnowledgeMapFragment()
    }

    /**
     * Scoped to the activity, so the file set through setupModelDateTime stays reachable after
     * this fragment is removed.
     */
    private val viewModel: FlashCardViewModel by activityViewModels()

    private lateinit var binding: FragmentKnowledgeMapBinding

    private lateinit var adapterKnowledgeMap: KnowledgeMapAdapter

    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var scrollListener: RecyclerViewLoadMoreScroll

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentKnowledgeMapBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters: the scroll listener casts the layout manager set just before it, and the
     * observer reads both the adapter and the scroll listener, so each lateinit is set before its
     * first read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setRVLayoutManager()
        setRVScrollListener()
        initActionMethod()
        setUpObservation()
    }

    private fun initActionMethod() {
        binding.apply {
            // Removes this fragment with a slide and fade animation; no back-stack entry is added.
            imbFinish.setOnClickListener {
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_out,
                        R.anim.fade_out
                    ).remove(this@KnowledgeMapFragment)
                    .commit()
            }
        }
    }

    private fun setUpObservation() {
        // The first page asks for positions 0 to 5, the same five-position step that loadMoreData
        // uses.
        viewModel.setupKnowledgeMap(0, 5)
        viewModel.loadingStateKnowledgeMap.observe(viewLifecycleOwner) { state ->
            if (state == LoadingStateKnowledgeMap.LOADING) {
                // The overlay stays until a LOADED state hides it and pauses the animation.
                binding.flWaiting.visibility = View.VISIBLE
                binding.idLottieAnimationView.playAnimation()
                Log.d("LoadingStateKnowledgeMap", "LoadingStateKnowledgeMap.LOADING")
            }
            if (state == LoadingStateKnowledgeMap.LOADED) {
                adapterKnowledgeMap.addData(viewModel.arrKnowledgeMap)
                binding.idLottieAnimationView.pauseAnimation()
                binding.flWaiting.visibility = View.GONE
                Log.d("LoadingStateKnowledgeMap", "LoadingStateKnowledgeMap.LOADED")
            }
            if (state == LoadingStateKnowledgeMap.LOAD_MORE) {
                // removeLoadingView posts its removal, so the new rows are posted behind it: the
                // loading row goes before they are appended and never ends up among the items.
                adapterKnowledgeMap.removeLoadingView()
                Handler(Looper.getMainLooper()).post { adapterKnowledgeMap.addData(viewModel.arrKnowledgeMap) }
                // Reached only on LOAD_MORE, after the new rows have been queued behind the
                // footer's removal.
                scrollListener.setLoaded()
                Log.d("LoadingStateKnowledgeMap", "LoadingStateKnowledgeMap.LOAD_MORE")
            }
        }
    }

    private fun setAdapter() {
        adapterKnowledgeMap = KnowledgeMapAdapter(object : KnowledgeMapAdapter.ItemClickListener {
            override fun onItemClickListener(item: KnowledgeMapModel) {
                // The chosen file goes to the shared view model before the fragment is removed.
                viewModel.setupModelDateTime(item.file)
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_out,
                        R.anim.fade_out
                    ).remove(this@KnowledgeMapFragment)
                    .commit()
            }
        })
        binding.rvKnowledgeMap.adapter = adapterKnowledgeMap
    }

    private fun setRVLayoutManager() {
        mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvKnowledgeMap.apply {
            layoutManager = mLayoutManager
            // Tells the RecyclerView that adapter changes do not alter its own size, so it skips
            // re-measuring itself.
            setHasFixedSize(true)
        }
    }

    private fun setRVScrollListener() {
        // Needs the LinearLayoutManager set in setRVLayoutManager, which must run first.
        scrollListener = RecyclerViewLoadMoreScroll(mLayoutManager as LinearLayoutManager)
        scrollListener.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadMoreData()
            }
        })
        binding.rvKnowledgeMap.addOnScrollListener(scrollListener)
    }
    /**
     * Shows a footer row, computes the next range from the current row count and requests it after
     * a delay; the LOAD_MORE branch removes the footer again.
     */
    private fun loadMoreData() {
        adapterKnowledgeMap.addLoadingView()
        // addLoadingView posts its row, so the count read here is the rows alone; with 6 rows the
        // request asks for 6 to 11.
        val startPosition = adapterKnowledgeMap.itemCount
        val itemCountPerLoad = 5
        val endPosition = startPosition + itemCountPerLoad
        // Request the next page after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.setupKnowledgeMap(startPosition, endPosition)
        }, 3000)
    }
}
