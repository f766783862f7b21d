/*
 * Shows one dictionary's page for one word in a WebView. newInstance stores the model as a JSON
 * string in the fragment arguments. It is parsed back lazily the first time it is read, which
 * happens in onViewCreated. The URL is the links entry stored under codeLanguageLearn with the
 * word appended. For example, a stored value ending in a query parameter and the word "cat" give
 * that value followed by "cat". A null links map or a missing key throws.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.tortator.software.en30000wordwithpicture.databinding.FragmentDictionaryBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.klaxon
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences

class DictionaryFragment : Fragment() {

    private lateinit var binding: FragmentDictionaryBinding
    private val dictionaryModel by lazy { klaxon.parse<DictionaryModel>(requireArguments().getString("dictionaryModel")!!)!! }
    /**
     * This is read once when the fragment object is constructed, so a later preference change only
     * shows in a newly created fragment.
     */
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDictionaryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A plain WebViewClient makes link clicks load inside this WebView instead of being handed
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(
            StringBuilder().append(dictionaryModel.dictionary.links?.get(codeLanguageLearn)!!).append(dictionaryModel.word).toString()
        )
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
    }

    companion object {
        /**
         * The model goes in the arguments as JSON, so a page the system recreates reads it again.
         */
        fun newInstance(dictionaryModel: DictionaryModel): DictionaryFragment {
            return DictionaryFragment().also {
                it.arguments = bundleOf("dictionaryModel" to klaxon.toJsonString(dictionaryModel))
            }
        }
    }
}
