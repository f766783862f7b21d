/*
 * Shows a horizontal list of progress entries from a view model shared with the host activity.
 * onCreateView inflates the binding, then onViewCreated has the view model load its array, wraps
 * that array in an adapter and attaches it with a horizontal linear layout.
 */
package com.tortator.software.en30000wordwithpicture.fragment.profile.progress.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.databinding.FragmentProgressWeekBinding
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.adapter.ProgressWeekAdapter
import com.tortator.software.en30000wordwithpicture.fragment.profile.progress.model.DateTimeViewModel

class ProgressWeekFragment : Fragment() {
    companion object {
        fun newInstance() = ProgressWeekFragment()
    }

    private lateinit var binding: FragmentProgressWeekBinding
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    /**
     * Scoped to the activity, so other fragments of that activity share this instance and its
     * loaded array.
     */
    private val dateTimeViewModel: DateTimeViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is only set here, so onViewCreated relies on this having run first.
        binding = FragmentProgressWeekBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter is built, because the adapter is handed the array right after.
        dateTimeViewModel.loadArrDateTimeProcess()
        val adapter = ProgressWeekAdapter(dateTimeViewModel.arrDateTimeProcess)
        binding.recyclerView.adapter = adapter
        // The false flag lays items out from start to end instead of reversed.
        mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = mLayoutManager
        // Lets the RecyclerView skip re-measuring itself when adapter contents change.
        binding.recyclerView.setHasFixedSize(true)



        mLayoutManager = LinearLayoutManager(requireContext())
    }
}
