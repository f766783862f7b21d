package com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.databinding.FragmentDictionaryConfigurationBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.adapter.DictionaryConfigurationAdapter

class DictionaryConfigurationFragment : Fragment() {

    private lateinit var arrData: ArrayList<DictionaryModel>
    private lateinit var binding: FragmentDictionaryConfigurationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDictionaryConfigurationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            imbFinish.setOnClickListener {
                // The removal is committed immediately without adding to the back stack, so Back
                // does not restore this screen.
                if (activity != null)
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
                        .remove(this@DictionaryConfigurationFragment)
                        .commit()
            }

            // The layout manager takes the activity as context, so the fragment must be attached
            // when the view is created.
            val layoutManager = LinearLayoutManager(requireActivity())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvDictionaryConfiguration.layoutManager = layoutManager

            val adapter = DictionaryConfigurationAdapter(arrData)
            rvDictionaryConfiguration.adapter = adapter
        }

    }

    companion object {
        fun newInstance(data: ArrayList<DictionaryModel>) = DictionaryConfigurationFragment().apply {
            // Assigning arrData here means it is lost if the system recreates the fragment, and
            // onViewCreated would then throw on the uninitialized property.
            arrData = arrayListOf()
            // The caller's list is kept, not copied, so later changes to it show up in the
            // adapter.
            arrData = data
        }
    }
}
