/*
 * Lets the user choose a native language and a language to learn, each from a searchable
 * single-choice dialog built from a JSON asset, and saves both codes when Continue is pressed.
 * onViewCreated reads the two lists on the IO dispatcher and passes them to initLearnLanguage and
 * initSpeakLanguage on Main. Those methods build the dialogs, pre-fill the labels from the codes
 * read out of AppPreferences, and open a dialog on their own when its code is missing. Both codes
 * live in fragment fields that the dialog callbacks overwrite and the Continue handler writes back
 * to AppPreferences. Download progress from the activity-scoped SetupDataViewModel drives the
 * title, the seek bar and when Continue appears.
 */
package com.tortator.software.en30000wordwithpicture.fragment.language.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.BottomNavigationViewListener
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.activity.navigation.RecreateListener
import com.tortator.software.en30000wordwithpicture.appintroduction.SetupDataViewModel
import com.tortator.software.en30000wordwithpicture.databinding.FragmentSetLanguageBinding
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.spinnerdialog.callbacks.OnSpinnerOKPressedListener
import com.tortator.software.en30000wordwithpicture.spinnerdialog.enums.ImageType
import com.tortator.software.en30000wordwithpicture.spinnerdialog.enums.SpinnerSelectionType
import com.tortator.software.en30000wordwithpicture.spinnerdialog.models.SpinnerModel
import com.tortator.software.en30000wordwithpicture.spinnerdialog.ui.SpinnerDialogFragment
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.tortator.software.en30000wordwithpicture.fragment.language.model.LanguagesLearnModel
import com.tortator.software.en30000wordwithpicture.fragment.language.model.LanguagesSpeakModel
import com.tortator.software.en30000wordwithpicture.fragment.language.model.LearnModel
import com.tortator.software.en30000wordwithpicture.fragment.language.model.SpeakModel
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetLanguageFragment : Fragment() {
    /**
     * Both stay null unless the host activity implements the matching interface, so every call
     * through them is a no-op in that case.
     */
    private var listener: BottomNavigationViewListener? = null
    private var listenerRecreate: RecreateListener? = null

    /**
     * Read once when the fragment is constructed. A null code means nothing is chosen yet, which
     * makes the matching dialog open by itself. A dialog selection replaces the value, but it
     * reaches AppPreferences only through Continue.
     */
    private var codeLanguageLearn: String? =
        AppPreferences.codeLanguageLearn
    private var codeLanguageSpeak: String? =
        AppPreferences.codeLanguageSpeak
    /**
     * Captured at construction, so the write to AppPreferences.firstRun in the Continue handler
     * does not change how this instance behaves afterwards.
     */
    private val isFirstRun: Boolean = AppPreferences.firstRun

    /**
     * Scoped to the activity, so progress comes from whatever download the activity's view model
     * runs, not from this fragment.
     */
    private val viewModel: SetupDataViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BottomNavigationViewListener) {
            listener = context
        }
        if (context is RecreateListener) {
            listenerRecreate = context
        }
    }

    /**
     * Set in onCreateView and used by every later method; reading it earlier throws an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentSetLanguageBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSetLanguageBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Undoes the hideBottomNav call made in onViewCreated, under the same first-run condition, so
     * the host's bottom bar comes back once this screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFirstRun) {
            listener?.showBottomNav()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTranslator()

        // On first run, the bottom bar, title and progress bar are hidden and Continue is forced
        // visible. Otherwise only Dismiss is hidden, and Continue depends on the download
        // observer.
        if (isFirstRun) {
            listener?.hideBottomNav()
            binding.tvTitle.visibility = View.GONE
            binding.seekBar.visibility = View.GONE
            binding.btnContinue.visibility = View.VISIBLE
        } else {
            binding.btnDismiss.visibility = View.GONE
        }

        // Both lists are loaded off the main thread, then bound back on Main; the view's scope
        // drops the Main block once the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val arrayLanguagesLearn = initArrayLanguagesLearn()
            launch(Dispatchers.Main) {
                initLearnLanguage(arrayLanguagesLearn)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val arrayLanguagesSpeak = initArrayLanguagesSpeak()
            launch(Dispatchers.Main) {
                initSpeakLanguage(arrayLanguagesSpeak)
            }
        }

        // Removes this fragment and also pops the back stack, returning to the previous screen
        // without saving any selection.
        binding.btnDismiss.setOnClickListener {
            it.pulse()
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
            requireActivity().supportFragmentManager.popBackStack()
        }
        binding.btnContinue.setOnClickListener {
            // Nothing happens until both pickers have a code. A null in either leaves the press
            // silently ignored.
            if (codeLanguageSpeak != null && codeLanguageLearn != null) {
                AppPreferences.codeLanguageSpeak = codeLanguageSpeak
                AppPreferences.codeLanguageLearn = codeLanguageLearn

                // Only these three English tags select LEARN_ENGLISH. For example, "en-GB" gives
                // LEARN_ENGLISH, while any other code such as "de" gives LEARN_OTHER_LANGUAGES.
                if (
                    codeLanguageLearn == "en-US" ||
                    codeLanguageLearn == "en-GB" ||
                    codeLanguageLearn == "en"
                ) {
                    AppPreferences.typeOfDataTypeStudy = "LEARN_ENGLISH"
                } else {
                    AppPreferences.typeOfDataTypeStudy = "LEARN_OTHER_LANGUAGES"
                }

                // On first run the fragment removes itself and asks the host to recreate.
                // Otherwise the first-run flag is stored as true, this activity is finished and a
                // fresh NavigationActivity is started.
                if (isFirstRun) {
                    requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
                    requireActivity().supportFragmentManager.popBackStack()
                    listenerRecreate?.onRecreate()
                } else {
                    AppPreferences.firstRun = true

                    activity?.finish()
                    val intent = Intent(activity, NavigationActivity::class.java)
                    startActivity(intent)
                }
            }
        }

        setUpObservation()
    }

    @SuppressLint("SetTextI18n")
    private fun setUpObservation() {
        // The same integer feeds the label and the seek bar, so a value of 42 shows "Downloading
        // 42" with the bar at 42.
        viewModel.dataViewModel.observe(viewLifecycleOwner) {
            binding.tvTitle.text = "Downloading $it"
            binding.seekBar.progress = it
        }

        // The emitted value is not read. Continue is shown only when a data_root directory exists
        // under the app's data directory when the event arrives.
        viewModel.isDownloadFinished.observe(viewLifecycleOwner) {
            if (File("${Environment.getDataDirectory()}/data/com.tortator.software.en30000wordwithpicture/data_root").exists()) {
                binding.btnContinue.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        fun newInstance(): SetLanguageFragment = SetLanguageFragment()
    }

    /**
     * Builds the native-language dialog from languages_all.json entries. A selection stores the
     * item's description straight into AppPreferences.nativeNameLanguage, while its code waits in
     * codeLanguageSpeak for Continue. When restoring a saved code, the label shows the item's
     * text, but a fresh pick shows its description.
     */
    fun initSpeakLanguage(arraySpinnerModel: ArrayList<SpinnerModel>) {
        // Create A SpinnerDialog Fragment With Items
        val title: String =
            Translator.getTranslator(FileNameTranslator.ISpeak.fileName) ?: "My native language is..."
        val spinnerDialogFragmentSingle = SpinnerDialogFragment.newInstance(
            SpinnerSelectionType.SINGLE_SELECTION,
            title,
            arraySpinnerModel,
            object : OnSpinnerOKPressedListener {
                override fun onMultiSelection(data: List<SpinnerModel>, selectedPosition: Int) {}

                override fun onSingleSelection(data: SpinnerModel, selectedPosition: Int) {
                    AppPreferences.nativeNameLanguage = data.description
                    codeLanguageSpeak = data.code
                    binding.tvShowSingleChoiceSpinnerSpeak.text = data.description
                }
            },
            0
        )
        // Search is enabled, the dialog fills the screen height, and each row shows its
        // description instead of an image.
        spinnerDialogFragmentSingle.buttonText = "DONE"
        spinnerDialogFragmentSingle.showSearchBar = true
        spinnerDialogFragmentSingle.searchbarHint = "Type here to search.."
        spinnerDialogFragmentSingle.dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT
        spinnerDialogFragmentSingle.showDescription(showDescription = true)
        spinnerDialogFragmentSingle.showImage(showImage = false)

        // A saved code absent from the list leaves the label as the layout defines it.
        codeLanguageSpeak?.let {
            arraySpinnerModel.find { it.code == codeLanguageSpeak }?.let { language ->
                binding.tvShowSingleChoiceSpinnerSpeak.text = language.text
            }
        }

        // The dialog opens right away only when no native language has been chosen yet.
        if (codeLanguageSpeak == null) {
            spinnerDialogFragmentSingle.show(
                requireActivity().supportFragmentManager,
                "SpinnerDialogFragmentSingle"
            )
        }

        // Each tap reopens the same dialog instance created above, with the same list and
        // callback.
        binding.tvShowSingleChoiceSpinnerSpeak.setOnClickListener {
            spinnerDialogFragmentSingle.show(
                requireActivity().supportFragmentManager,
                "SpinnerDialogFragmentSingle"
            )
        }
    }

    /**
     * Builds the learn-language dialog from languages.json entries, with square images and no
     * descriptions. A selection updates codeLanguageLearn, the flag image and the label; restoring
     * a saved code does the same without opening the dialog.
     */
    fun initLearnLanguage(arraySpinnerModel: ArrayList<SpinnerModel>) {
        // Create A SpinnerDialog Fragment With Items
        val title: String = Translator.getTranslator(FileNameTranslator.IWantToLearn.fileName)
            ?: "I want to learn..."
        val spinnerDialogFragmentSingle = SpinnerDialogFragment.newInstance(
            SpinnerSelectionType.SINGLE_SELECTION,
            title,
            arraySpinnerModel,
            object : OnSpinnerOKPressedListener {
                override fun onMultiSelection(data: List<SpinnerModel>, selectedPosition: Int) {
                }

                override fun onSingleSelection(data: SpinnerModel, selectedPosition: Int) {
                    codeLanguageLearn = data.code
                    // NO_CACHE makes Picasso skip its memory cache for this load. The placeholder
                    // shows while the image loads, and img_error shows if loading fails.
                    Picasso.get()
                        .load(data.imagePathResId)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .placeholder(R.drawable.image_placeholder_loading)
                        .error(R.drawable.img_error).into(binding.ivLearn)
                    binding.tvShowSingleChoiceSpinnerLearn.text = data.text
                }
            },
            0,
            150,
            150
        )
        spinnerDialogFragmentSingle.buttonText = "DONE"
        spinnerDialogFragmentSingle.showSearchBar = true
        spinnerDialogFragmentSingle.searchbarHint = "Type here to search.."
        spinnerDialogFragmentSingle.dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT
        spinnerDialogFragmentSingle.showDescription(showDescription = false)
        spinnerDialogFragmentSingle.showImage(showImage = true)

        if (codeLanguageLearn != null) {
            arraySpinnerModel.find { it.code == codeLanguageLearn }?.let { language ->
                Picasso.get()
                    .load(language.imagePathResId)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.image_placeholder_loading)
                    .error(R.drawable.img_error).into(binding.ivLearn)
                binding.tvShowSingleChoiceSpinnerLearn.text = language.text
            }
        }

        // The learn picker opens 500 ms later, so it does not compete with the speak picker when
        // both codes are missing; a fragment detached before the delay ends shows nothing.
        if (codeLanguageLearn == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                // isAdded is checked because the fragment may have been removed during the 500 ms
                // wait, and requireActivity would then throw.
                if (!isAdded) return@postDelayed
                spinnerDialogFragmentSingle.show(
                    requireActivity().supportFragmentManager,
                    "DialogFragmentSingle"
                )
            }, 500)
        }

        binding.tvShowSingleChoiceSpinnerLearn.setOnClickListener {
            spinnerDialogFragmentSingle.show(
                requireActivity().supportFragmentManager,
                "SpinnerDialogFragmentSingle"
            )
        }
    }

    /**
     * Parses languages.json into dialog items. Each item's id is its position in the file, its
     * description is the native name, and its image is the drawable whose name matches
     * model.image. getIdentifier returns 0 when no such drawable exists. A missing activity or a
     * null parse result yields an empty list.
     */
    private fun initArrayLanguagesLearn(): ArrayList<SpinnerModel> {
        val arrayList: ArrayList<SpinnerModel> = ArrayList()

        activity?.assets?.open("languages.json")
            ?.bufferedReader()
            ?.use { it.readText() }
            ?.let { readText ->
                LanguagesLearnModel.fromJson(readText)
                    ?.forEachIndexed { index: Int, model: LearnModel ->
                        SpinnerModel(model.name).apply {
                            id = index
                            code = model.code
                            description = model.nativeName
                            imagePath(
                                requireActivity().resources.getIdentifier(
                                    model.image,
                                    "drawable",
                                    requireActivity().packageName
                                )
                            )
                            imageType = ImageType.IMAGE_SQUARE
                        }
                            .also {
                                arrayList.add(it)
                            }
                    }
            }
        return arrayList
    }

    /**
     * Same pattern as initArrayLanguagesLearn but reads languages_all.json and sets no image, so
     * the speak list can hold languages that have no flag.
     */
    private fun initArrayLanguagesSpeak(): ArrayList<SpinnerModel> {
        val arrayList: ArrayList<SpinnerModel> = ArrayList()

        activity?.assets?.open("languages_all.json")
            ?.bufferedReader()
            ?.use { it.readText() }
            ?.let { readText ->
                LanguagesSpeakModel.fromJson(readText)
                    ?.forEachIndexed { index: Int, model: SpeakModel ->
                        SpinnerModel(model.name).apply {
                            id = index
                            code = model.code
                            description = model.nativeName
                        }.also {
                            arrayList.add(it)
                        }
                    }
            }
        return arrayList
    }

    /**
     * Each heading keeps its layout text when the translator has no entry for it, because only
     * non-null translations are assigned.
     */
    private fun setupTranslator() {
        val chooseLanguage = Translator.getTranslator(FileNameTranslator.ChooseLanguage.fileName)
        chooseLanguage?.let {
            binding.tvChooseLanguage.text = it
        }
        val iSpeak = Translator.getTranslator(FileNameTranslator.ISpeak.fileName)
        iSpeak?.let {
            binding.tvISpeak.text = it
        }
        val iWantToLearn = Translator.getTranslator(FileNameTranslator.IWantToLearn.fileName)
        iWantToLearn?.let {
            binding.tvIWantToLearn.text = it
        }
    }
}
