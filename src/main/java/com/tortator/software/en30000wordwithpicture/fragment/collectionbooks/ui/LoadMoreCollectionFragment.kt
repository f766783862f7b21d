/*
 * Shows a vertical list of collection topics and hides the bottom navigation while its view
 * exists. The arguments carry a starting list, a file name and a title. When the view is created,
 * a coroutine on the IO dispatcher picks a branch by that file name. One branch swaps in an
 * in-progress adapter, shows the passed list, then appends topics from a saved JSON file; the
 * other builds one model per listed topic, with its completion percentage, for the first adapter.
 * onAttach must run first, since both view callbacks use the listener it sets.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.ui

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tortator.software.en30000wordwithpicture.activity.navigation.BottomNavigationViewListener
import com.tortator.software.en30000wordwithpicture.databinding.FragmentLoadMoreCollectionBinding
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter.LoadMoreCollectionAdapter
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter.LoadMoreCollectionAdapterInProgress
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.dataclass.ElementCollections
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.HorizontalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.VerticalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementConfigurationTopics
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadMoreCollectionFragment : Fragment() {
    companion object {
        /**
         * The values go in the arguments, so an instance the system recreates reads them again.
         */
        fun newInstance(
            dataArrayList: ArrayList<HorizontalCollectionModel>, elementTopicsLoadMore: String,
            title: String?,
        ): LoadMoreCollectionFragment {
            return LoadMoreCollectionFragment().also {
                it.arguments = bundleOf("dataArrayList" to dataArrayList, "elementTopicsLoadMore" to elementTopicsLoadMore, "title" to title)
            }
        }
    }

    lateinit var binding: FragmentLoadMoreCollectionBinding
    /**
     * Argument getters read the bundle on each access, and requireArguments throws if the fragment
     * was not given arguments, as newInstance does.
     */
    private val title: String? get() = requireArguments().getString("title")
    private lateinit var listener: BottomNavigationViewListener
    /**
     * The double-bang throws if the key is missing or holds null.
     */
    private val elementTopicsLoadMore: String get() = requireArguments().getString("elementTopicsLoadMore")!!
    /**
     * Both language codes are read once, when the instance is constructed, so a later change to
     * the preferences does not reach this instance.
     */
    private val codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn
    /**
     * The list comes back through the deprecated getSerializable, and the element type is not
     * checked by the cast.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val dataArrayList: ArrayList<HorizontalCollectionModel> get() = requireArguments().getSerializable("dataArrayList") as ArrayList<HorizontalCollectionModel>


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, or attaching fails with an exception.
        listener = if (context is BottomNavigationViewListener) {
            context
        } else {
            throw RuntimeException("$context must implement FragmentEvent")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Shows the navigation again, undoing the hide in onViewCreated.
        listener.showBottomNav()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentLoadMoreCollectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener.hideBottomNav()

        // This adapter is attached at once; the in-progress branch replaces it before anything is
        // added.
        val adapter = LoadMoreCollectionAdapter(requireContext(), this, title)

        binding.verticalRvTopic.adapter = adapter

        // The scope belongs to the view lifecycle, so the work is cancelled when the view is
        // destroyed. Each change to the UI is launched as a child on the main dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The branch is chosen by an exact match on the file name argument.
            if (elementTopicsLoadMore == "collection_data_in_process_items_load_more.json") {
                val path =
                    "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_saved"
                val jsonFile = File(path, "collection_data_in_process_items_load_more.json")
                val adapterInprogress =
                    LoadMoreCollectionAdapterInProgress(context ?: return@launch, this@LoadMoreCollectionFragment, title)

                // This main-thread block is queued before the file is read, so the passed list is
                // added ahead of the saved topics.
                launch(Dispatchers.Main) {
                    binding.verticalRvTopic.adapter = adapterInprogress
                    adapterInprogress.addData(dataArrayList)
                }

                // When the saved file is absent, only the passed list is shown.
                if (jsonFile.exists()) {
                    val data = VerticalCollectionModel.fromJson(jsonFile)


                    launch(Dispatchers.Main) {
                        binding.apply {
                            adapterInprogress.addData(data.topics)
                        }
                    }
                }
            } else {
                val path =
                    "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_topics"
                val jsonFile = File(path, elementTopicsLoadMore)
                // This local list shadows the argument property, so the passed list is not used in
                // this branch.
                val dataArrayList = arrayListOf<HorizontalCollectionModel>()

                ElementCollections.fromJson(jsonFile).elementTopics.forEach {
                    val path =
                        "${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root/element_configuration_topics"

                    val jsonFile = File(path, it.elementConfigurationTopics)
                    // A missing or unreadable configuration file gives 0 percent for that topic
                    // instead of ending the loop.
                    val percentageData = try {
                        ElementConfigurationTopics.fromFile(jsonFile).completedPercentage
                    } catch (e: Exception) {
                        0L
                    }

                    dataArrayList.add(
                        HorizontalCollectionModel(
                            it.identification,
                            it.image,
                            it.translate[codeLanguageLearn],
                            it.translate[codeLanguageSpeak],
                            it.wordCount,
                            it.elementWords,
                            it.elementConfigurationTopics,
                            percentageData
                        )
                    )
                }

                // The adapter receives the whole list in one call, after every topic has been
                // read.
                launch(Dispatchers.Main) {
                    binding.apply {
                        adapter.addData(dataArrayList)
                    }
                }
            }
        }
    }
}
