/*
 * Lists dictionaries for configuration, using a list that arrives as a JSON string in the fragment
 * arguments. The fragment must be made through newInstance. The list is decoded on first use in
 * onViewCreated and given to a vertical RecyclerView. The close button removes the fragment with
 * custom animations.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.FragmentDictionaryConfigurationBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.klaxon
import com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.adapter.DictionaryConfigurationAdapter

class DictionaryConfigurationFragment : Fragment() {

    /**
     * Parsed once per instance. It throws if the arguments or the key are missing, or if klaxon
     * returns null. The result is wrapped in an ArrayList because the adapter requires one.
     */
    private val arrData by lazy { ArrayList(klaxon.parseArray<DictionaryModel>(requireArguments().getString("arrData")!!)!!) }
    private lateinit var binding: FragmentDictionaryConfigurationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDictionaryConfigurationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            imbFinish.setOnClickListener {
                // Guards a click arriving after detach, when requireActivity would throw.
                if (activity != null)
                    // The removal is not added to the back stack, so Back does not bring the
                    // fragment back.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
                        .remove(this@DictionaryConfigurationFragment)
                        .commit()
            }

            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvDictionaryConfiguration.layoutManager = layoutManager

            val adapter = DictionaryConfigurationAdapter(arrData)
            rvDictionaryConfiguration.adapter = adapter
        }

    }

    companion object {
        fun newInstance(data: ArrayList<DictionaryModel>) = DictionaryConfigurationFragment().apply {
            // The list goes in the arguments as JSON, so a fragment the system recreates reads it
            // again; it is a copy, so later changes to the caller's list do not show here.
            arguments = bundleOf("arrData" to klaxon.toJsonString(data))
        }
    }
}
