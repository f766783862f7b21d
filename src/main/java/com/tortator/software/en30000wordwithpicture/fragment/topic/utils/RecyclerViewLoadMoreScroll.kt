package com.tortator.software.en30000wordwithpicture.fragment.topic.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter.OnLoadMoreListener

/**
 * Asks for the next page once, when a downward scroll brings the last rows of the list into view;
 * setLoaded allows the next request.
 */
class RecyclerViewLoadMoreScroll(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private val visibleThreshold = 2
    private var isLoading = false
    private var onLoadMoreListener: OnLoadMoreListener? = null

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    fun setLoaded() {
        isLoading = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls (dy < 0) and layout passes (dy == 0) never ask for a page. A scroll made
        // while a request is still open never asks either.
        if (dy <= 0 || isLoading) return
        // With a threshold of 2 and 20 items, the request goes out once the last visible position
        // reaches 18.
        if (layoutManager.findLastVisibleItemPosition() + visibleThreshold >= layoutManager.itemCount) {
            isLoading = true
            onLoadMoreListener?.onLoadMore()
        }
    }
}
