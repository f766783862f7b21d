/*
 * Shows the books from FetchDatabase.sharedInstance.bookData in a two-column grid. A tap swaps the
 * content of R.id.container for a ListElementBookFragment and passes the tapped book's code as the
 * "topicCode" argument.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.adapter.ListElementBookAdapter
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase

/**
 * Books tab: the books of group_general.json; a tap opens the book's element list.
 */
class BooksFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_topics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycleView: RecyclerView = view.findViewById(R.id.recycleView)
        recycleView.layoutManager = GridLayoutManager(requireActivity(), 2)
        val adapter = ListElementBookAdapter(FetchDatabase.sharedInstance.bookData)
        recycleView.adapter = adapter
        adapter.setOnItemClickListener(object : ListElementBookAdapter.ClickListener {
            override fun onItemClick(v: View, position: Int) {
                val fragment = ListElementBookFragment.newInstance()
                // If getItem returns null for the position, the bundle holds a null topicCode.
                fragment.arguments = bundleOf("topicCode" to adapter.getItem(position)?.code)
                // Uses the activity's fragment manager, so the new fragment replaces what is in
                // R.id.container; addToBackStack(null) lets Back bring the previous content back.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        })
    }

    companion object {
        fun newInstance() = BooksFragment()
    }
}
