/*
 * Single-method callback signalling that more items should be loaded.
 */
package com.tortator.software.en30000wordwithpicture.fragment.knowledgemap.adapter

interface OnLoadMoreListener {
    fun onLoadMore()
}
