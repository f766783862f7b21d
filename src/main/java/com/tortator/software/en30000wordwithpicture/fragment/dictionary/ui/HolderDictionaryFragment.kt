/*
 * Shows one word across several dictionaries as swipeable pages with tabs. initData reads
 * dictionary.json from app data storage on an IO coroutine and builds one DictionaryModel per
 * dictionary, each paired with the word from the arguments. Back on the main thread it installs a
 * DictionariesAdapter and attaches tab titles. The settings button hands the current model list to
 * DictionaryConfigurationFragment, the close button removes this fragment, and the upgrade button
 * opens PurchaseActivity.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.databinding.FragmentDialogDictionaryBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.adapter.DictionariesAdapter
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.Dictionaries
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.ui.DictionaryConfigurationFragment
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HolderDictionaryFragment : Fragment() {

    /**
     * Reads the arguments on every access, so it throws if the fragment was built without
     * newInstance or the "word" key is absent.
     */
    private val word: String get() = requireArguments().getString("word")!!

    lateinit var binding : FragmentDialogDictionaryBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so any access before this assignment throws.
        binding = FragmentDialogDictionaryBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns at once; the pages and tabs only appear once the background load posts back to
        // the main thread.
        initData()

        val viewPager = binding.viewPager
        reduceDragSensitivity(viewPager)

        binding.imbFinish.setOnClickListener {
            // This uses the activity's fragment manager, so it only removes the fragment if it was
            // added there and not as a child fragment.
            requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_out,
                    R.anim.fade_out
                )
                .remove(this@HolderDictionaryFragment)
                .commit()
        }

        binding.imbSettings.setOnClickListener {
            val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()

            transaction.setCustomAnimations(
                R.anim.slide_in,
                R.anim.fade_in
            )

            // Passes the list reference held at click time; a later reassignment of
            // arrDictionaryModel does not reach a settings fragment that is already open.
            transaction.add(
                R.id.container_dictionary,
                DictionaryConfigurationFragment.newInstance(arrDictionaryModel),
                "SettingsFragment"
            )

            transaction.commit()
        }

        binding.btnUpgrade.setOnClickListener {
            startActivity(Intent(context, PurchaseActivity::class.java))
        }
    }

    /**
     * Loading swaps in a new list rather than filling this one.
     */
    var arrDictionaryModel: ArrayList<DictionaryModel> = ArrayList()
    private fun initData() {

        // With a data directory of "/data", the file resolves to
        // "/data/data/com.tortator.software.en30000wordwithpicture/words_dictionary/dictionary.json".
        val path =
            Environment.getDataDirectory().toString() +
                    "/data/com.tortator.software.en30000wordwithpicture/words_dictionary/"

        val file = File(path, "dictionary.json")

        // Without the file, the pager gets no adapter and no tabs are attached.
        if (!file.exists()) {
            return
        }

        GlobalScope.launch(Dispatchers.IO) {

            // The list is filled here and handed over on Main; until then (and without the file)
            // the settings button gets an empty list.
            val models = ArrayList<DictionaryModel>()

            val dictionaries = Dictionaries.fromJson(file)

            dictionaries.dictionary.forEach {
                models.add(DictionaryModel(word = word, dictionary = it))
            }

            // This starts as a child of the IO coroutine, so the models reach the fields on the
            // main thread; activity?.let skips the UI work if the fragment is already detached.
            launch(Dispatchers.Main) {
                arrDictionaryModel = models
                activity?.let { activity ->
                    Handler(Looper.getMainLooper()).post {
                        binding.viewPager.adapter =
                            DictionariesAdapter(activity, arrDictionaryModel)
                        // Tab positions match the adapter items, so each index looks up the same
                        // model and shows its dictionary name.
                        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                            tab.text = arrDictionaryModel[position].dictionary.name
                        }.attach()
                    }
                }
            }

        }

    }

    // Reduce drag sensitivity by scaling the inner RecyclerView's touch slop
    @SuppressLint("PrivateApi")
    private fun reduceDragSensitivity(
        viewPager: ViewPager2,
        sensitivityReduction: Int = 4
    ) {
        // This reads private fields by name, so getDeclaredField throws NoSuchFieldException if a
        // library version renames them.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        // For example, a slop of 8 px with the default factor of 4 becomes 32 px of movement
        // before a drag starts a page swipe.
        touchSlopField.set(recyclerView, touchSlop * sensitivityReduction)
    }

    companion object{
        /**
         * word goes in the arguments, so a fragment the system recreates reads it again.
         */
        fun newInstance(word : String) = HolderDictionaryFragment().apply {
            arguments = bundleOf("word" to word)
        }
    }
}
