/*
 * Shows a swipeable list of full-screen word flashcards built from a mixed list that holds topic
 * words (LanguageDatasets), saved lock-screen words (LockFullScreenData) and null loading
 * placeholders. The runtime class of each entry picks one of two view types. Both types inflate
 * the same card layout, and each bind fills it again from scratch, setting text and visibility for
 * every optional part. Which study mode AppPreferences.typeOfDataTypeStudy holds decides whether
 * US/UK pronunciation or a single learn-language pronunciation is shown. The Learned and Should
 * Learn buttons read and toggle membership through the view model and never leave a word in both
 * lists; search, and turning Should Learn on in English mode, add HolderDictionaryFragment over
 * the lock screen.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardLockScreenBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui.HolderDictionaryFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenData
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.viewmodel.LockFullScreenViewModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import java.util.Locale

/**
 * The caller owns dataList, and the adapter changes it in place. mContext is cast to
 * FragmentActivity when a dictionary page is opened, so it must be one whose layout has
 * container_lock_full_screen.
 */
class LockFullScreenAdapter(
    val mContext: Context,
    private val dataList: ArrayList<Any?>,
    private val viewModel: LockFullScreenViewModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the 1-based counter last computed for a topic-word card; every bind of a
     * LanguageDatasets entry overwrites it before it is shown.
     */
    private var positionItem = 0
    /**
     * One shared player serves every speaker button on every card.
     */
    private var playAudio = PlayAudio.getSharedInstance()
    /**
     * Read once when the adapter is built, so a later change to the preference is only seen by a
     * new adapter; used as the key for the translation line.
     */
    private var codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    /**
     * Also read once at construction; it is the key into the translate, phonetic, audio,
     * definition and example maps of LanguageDatasets.
     */
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    /**
     * The values returned by getItemViewType and then checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    object Constant {
        const val VIEW_TYPE_ITEM_OBJECT_WORD_API = 0
        const val VIEW_TYPE_ITEM_LOCK_FULL_SCREEN_DATA = 1
    }

    /**
     * Runs on the calling thread and notifies only the new last slot, e.g. with 5 entries the item
     * goes to index 5 and only slot 5 is announced.
     */
    fun addData(arrData: Any?) {
        dataList.add(arrData)
        notifyItemInserted(dataList.size - 1)
    }

    /**
     * The insert is posted to the main looper, so it may be called from any thread, but it happens
     * later; removeLoadingView should only be called after the posted block has run.
     */
    fun addLoadingView() {
        //add loading item
        Handler(Looper.getMainLooper()).post {
            // A null entry is the placeholder: getItemViewType gives it the lock-screen type and
            // both bind branches skip null, so its card views are not filled.
            dataList.add(null)
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * Removes whatever entry is last, so the placeholder must still be the final entry when this
     * is called; an empty list is left alone.
     */
    fun removeLoadingView() {
        if (dataList.size != 0) {
            dataList.removeAt(dataList.size - 1)
            // After removal the size equals the old last index, e.g. 6 entries, index 5 removed,
            // size 5, so slot 5 is announced.
            notifyItemRemoved(dataList.size)
        }
    }

    /**
     * Returns null for a placeholder, and like ArrayList.get it throws for a position outside 0
     * until size.
     */
    fun getItemAtPosition(position: Int): Any? {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Both holder classes wrap the same inflated layout and only differ by class; binds look up
     * the views again from itemView.
     */
    class ItemViewObjectWordAPIHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    class ItemViewLockFullScreenHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Example: entries [LanguageDatasets, LockFullScreenData, null] give types 0, 1, 1, so a
     * placeholder shares the lock-screen type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position] is LanguageDatasets) Constant.VIEW_TYPE_ITEM_OBJECT_WORD_API else Constant.VIEW_TYPE_ITEM_LOCK_FULL_SCREEN_DATA
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself; both branches
     * inflate the same flashcard layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == Constant.VIEW_TYPE_ITEM_OBJECT_WORD_API) {
            val binding =
                ItemFlashcardLockScreenBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            ItemViewObjectWordAPIHolder(binding.root)
        } else {
            val binding =
                ItemFlashcardLockScreenBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            ItemViewLockFullScreenHolder(binding.root)
        }
    }

    /**
     * Dispatches on the holder's view type, not on the entry itself. Holders are reused, so every
     * optional view is given a visibility in both its present and absent case.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            Constant.VIEW_TYPE_ITEM_LOCK_FULL_SCREEN_DATA -> {
                // Rebinding the layout to the existing itemView looks up its child views again on
                // each bind, since the holder keeps no binding.
                val binding: ItemFlashcardLockScreenBinding =
                    ItemFlashcardLockScreenBinding.bind(holder.itemView)
                if (dataList[position] != null) {
                    // Any non-null entry of this view type must be a LockFullScreenData, or the
                    // cast throws ClassCastException.
                    val data = dataList[position] as LockFullScreenData

                    //word
                    binding.tvWord.text = data.word

                    //image
                    data.images?.let { images ->
                        images[0]?.let {
                            // Only the first image is shown, and a non-null images list is
                            // expected to have at least one entry.
                            SetImageView.getSharedInstance()
                                .setImageView(it, binding.ivVocab)
                        }
                    }

                    //description
                    if (data.description != null) {
                        // The heading comes from the translator file, and the English literal is
                        // used when the lookup returns null.
                        val textDefinition = Translator.getTranslator(FileNameTranslator.Definition.fileName)
                        binding.tvTitleDescription.text = textDefinition ?: "Description"
                        binding.tvDescription.text = data.description
                        binding.tvTitleDescription.visibility = View.VISIBLE
                        binding.tvDescription.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE, unlike GONE, keeps the space the views take, so the card's
                        // layout stays the same with or without a description.
                        binding.tvTitleDescription.visibility = View.INVISIBLE
                        binding.tvDescription.visibility = View.INVISIBLE
                    }

                    //example
                    if (data.examples != null) {
                        val textExample = Translator.getTranslator(FileNameTranslator.Example.fileName)
                        binding.tvTitleExample.text = textExample ?: "Example"
                        // Each example is trimmed and parsed as HTML, then turned into plain text
                        // by the string template, so markup styling is dropped, e.g. ["<b>run</b>
                        // fast ", "go"] gives "- run fast \n- go \n".
                        var itemExample = ""
                        for (item in data.examples!!) {
                            val spanExample = if (item != null) {
                                HtmlCompat.fromHtml(
                                    item.trim(),
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                            } else {
                                null
                            }
                            itemExample += "- $spanExample \n"
                        }
                        binding.tvExample.text = itemExample
                        binding.tvTitleExample.visibility = View.VISIBLE
                        binding.tvExample.visibility = View.VISIBLE
                    } else {
                        binding.tvTitleExample.visibility = View.INVISIBLE
                        binding.tvExample.visibility = View.INVISIBLE
                    }

                    // For a mode value other than these two, no IPA, flag or UK-row view is
                    // changed here.
                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                            //ipa_en_us
                            if (data.ipaEnUs != null) {
                                binding.tvIpaUS.text = data.ipaEnUs
                                binding.tvIpaUS.visibility = View.VISIBLE
                            } else {
                                binding.tvIpaUS.text = ""
                                binding.tvIpaUS.visibility = View.INVISIBLE
                            }

                            //ipa_en_uk
                            if (data.ipaEnUK != null) {
                                binding.tvIpaUK.text = data.ipaEnUK
                                binding.tvIpaUK.visibility = View.VISIBLE
                                binding.tvIpaUK.visibility = View.VISIBLE
                            } else {
                                binding.tvIpaUK.text = ""
                                binding.tvIpaUK.visibility = View.INVISIBLE
                                binding.tvIpaUK.visibility = View.INVISIBLE
                            }
                        }
                        "LEARN_OTHER_LANGUAGES" -> {
                            // This hides the US flag and the whole UK pronunciation row; tvIpaUS
                            // keeps whatever text it had.
                            binding.ivFlagUS.visibility = View.INVISIBLE
                            binding.llPronounUK.visibility = View.GONE
                        }
                    }

                    // The translation line shows only when the saved word has one.
                    if (data.translate != null) {
                        binding.tvWordTranslate.text = data.translate
                        binding.tvWordTranslate.visibility = View.VISIBLE
                    } else {
                        binding.tvWordTranslate.visibility = View.GONE
                        binding.tvWordTranslate.visibility = View.INVISIBLE
                    }

                    // The page counter is shown only on topic-word cards, where it can be counted.
                    binding.tvPages.visibility = View.GONE

                    // set button play audio
                    binding.btnUSSpeaker.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        // With no audio URL a click only runs the pulse animation.
                        data.audioEnUs?.let { audio -> playAudio.playAudio(audio) }
                    })

                    binding.btnUKSpeaker.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        data.audioEnUk?.let { audio -> playAudio.playAudio(audio) }
                    })


                    // data.word must not be null, because of the !!; the file name comes from
                    // getValidFileName, so the view model matches words by the same derived name.
                    var element = ElementWord(
                        data.word!!,
                        getValidFileName(data.word!!)
                    )

                    // The flags are seeded from the viewModel's saved lists (false without a
                    // viewModel) and each click saves the change there.
                    var isAlreadyKnew = viewModel?.isAlreadyKnew(element) ?: false
                    var isShouldLearn = viewModel?.isShouldLearn(element) ?: false

                    // Button labels come from the translator, with English literals as fallback.
                    val textLearned = Translator.getTranslator(FileNameTranslator.Learned.fileName)
                    val textShouldLearn = Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)

                    binding.btnAlreadyKnew.text = textLearned ?: "Learned"
                    binding.btnShouldLearn.text = textShouldLearn ?: "Should Learn"

                    // The icon is set before the listener so a reused holder shows this word's
                    // saved state at once.
                    setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)

                    // Changes the saved membership through the view model first, then the local
                    // flag and the icon. If the word becomes Should Learn while still Learned, it
                    // is also removed from Learned, so it never ends up in both.
                    binding.btnShouldLearn.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        viewModel?.addOrRemoveArrShouldLearn(element)
                        isShouldLearn = !isShouldLearn
                        setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                        if (isShouldLearn && isAlreadyKnew) {
                            viewModel?.addOrRemoveAlreadyKnew(element)
                            isAlreadyKnew = !isAlreadyKnew
                            setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        }
                        // Only switching Should Learn on, and only in English mode, opens the
                        // dictionary page. add() puts it over the lock screen instead of replacing
                        // what the container already holds.
                        if (isShouldLearn && AppPreferences.typeOfDataTypeStudy == "LEARN_ENGLISH") {
                            (mContext as FragmentActivity).supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                                add(
                                    R.id.container_lock_full_screen,
                                    HolderDictionaryFragment.newInstance(data.word!!),
                                    "SettingsFragment"
                                )
                                commit()
                            }
                        }
                    })

                    // Shows the saved Learned state before any click.
                    setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)

                    // Mirror of the Should Learn listener: turning Learned on while Should Learn
                    // is on also removes the word from Should Learn.
                    binding.btnAlreadyKnew.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        viewModel?.addOrRemoveAlreadyKnew(element)
                        isAlreadyKnew = !isAlreadyKnew
                        setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        if (isAlreadyKnew && isShouldLearn) {
                            viewModel?.addOrRemoveArrShouldLearn(element)
                            isShouldLearn = !isShouldLearn
                            setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                        }
                    })

                    // Search opens the dictionary page whatever the mode or saved state.
                    binding.tvSearch.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        (mContext as FragmentActivity).supportFragmentManager.beginTransaction().apply {
                            setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                            add(
                                R.id.container_lock_full_screen,
                                HolderDictionaryFragment.newInstance(element.word),
                                "SettingsFragment"
                            )
                            commit()
                        }
                    })
                }
            }

            // Topic-word cards read their text from maps keyed by language code.
            Constant.VIEW_TYPE_ITEM_OBJECT_WORD_API -> {
                val binding: ItemFlashcardLockScreenBinding =
                    ItemFlashcardLockScreenBinding.bind(holder.itemView)
                if (dataList[position] != null) {
                    val dataItem = dataList[position] as LanguageDatasets
                    // The learn-language translation must be a non-null String, otherwise the cast
                    // throws.
                    val word = dataItem.translate[codeLanguageLearn] as String

                    //check image
                    val imageURL: String? = dataItem.imageEdited[0]

                    // Only the first edited image is used; a null URL skips loading.
                    imageURL?.let {
                        SetImageView.getSharedInstance().setImageView(it, binding.ivVocab)
                    }

                    binding.tvWord.text = word
                    // The translation uses the speak language; a missing key sets null text, which
                    // a TextView shows as empty.
                    binding.tvWordTranslate.text =
                        dataItem.translate[codeLanguageSpeak]

                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                            // English mode uses the fixed en-US and en-GB keys whatever
                            // codeLanguageLearn is.
                            binding.tvIpaUS.text =
                                dataItem.phoneticTranscription["en-US"]
                            binding.tvIpaUK.text =
                                dataItem.phoneticTranscription["en-GB"]
                        }
                        "LEARN_OTHER_LANGUAGES" -> {

                            // When the learn-language transcription is missing the view is hidden,
                            // and shown again when a recycled holder gets one.
                            when {
                                dataItem.phoneticTranscription[codeLanguageLearn] != null -> {
                                    binding.tvIpaUS.text = (dataItem.phoneticTranscription[codeLanguageLearn] as String)
                                    binding.tvIpaUS.visibility = View.VISIBLE
                                }
                                else -> binding.tvIpaUS.visibility = View.INVISIBLE
                            }
                            // Other languages have a single transcription, shown in tvIpaUS, so
                            // the UK line is hidden.
                            binding.tvIpaUK.visibility = View.INVISIBLE
                        }
                    }
                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_OTHER_LANGUAGES" -> {
                            // Other languages get one speaker button, so the UK button, both flags
                            // and the UK row are hidden.
                            binding.btnUKSpeaker.visibility = View.INVISIBLE
                            binding.ivFlagUS.visibility = View.INVISIBLE
                            binding.ivFlagUK.visibility = View.INVISIBLE
                            binding.llPronounUK.visibility = View.GONE
                        }
                    }

                    // set button play audio, alternating between slowed and normal speed
                    var isPlayAudioUS = false
                    // Both flags start false on every bind, so after a rebind the first click on a
                    // speaker again uses playAudioSpeedControl; the two buttons alternate
                    // separately.
                    var isPlayAudioUK = false

                    binding.btnUSSpeaker.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        when (AppPreferences.typeOfDataTypeStudy) {
                            "LEARN_ENGLISH" -> {
                                if (isPlayAudioUS.not())
                                    dataItem.audio["en-US"]?.let { audio -> playAudio.playAudioSpeedControl(audio) }
                                else
                                    dataItem.audio["en-US"]?.let { audio -> playAudio.playAudio(audio) }
                            }
                            "LEARN_OTHER_LANGUAGES" -> {
                                if (isPlayAudioUS.not())
                                    // In this mode both speakers play the same learn-language
                                    // clip.
                                    dataItem.audio[codeLanguageLearn]?.let { audio -> playAudio.playAudioSpeedControl(audio) }
                                else
                                    dataItem.audio[codeLanguageLearn]?.let { audio -> playAudio.playAudio(audio) }
                            }
                        }
                        // The flag flips even when no clip exists, so a missing clip still moves
                        // the alternation along.
                        isPlayAudioUS = !isPlayAudioUS
                    })

                    binding.btnUKSpeaker.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        when (AppPreferences.typeOfDataTypeStudy) {
                            "LEARN_ENGLISH" -> {

                                if (isPlayAudioUK.not())
                                    dataItem.audio["en-GB"]?.let { audio -> playAudio.playAudioSpeedControl(audio) }
                                else
                                    dataItem.audio["en-GB"]?.let { audio -> playAudio.playAudio(audio) }
                            }
                            "LEARN_OTHER_LANGUAGES" -> {

                                if (isPlayAudioUK.not())
                                    dataItem.audio[codeLanguageLearn]?.let { audio -> playAudio.playAudioSpeedControl(audio) }
                                else
                                    dataItem.audio[codeLanguageLearn]?.let { audio -> playAudio.playAudio(audio) }
                            }
                        }
                        // Flips the UK alternation like the US one, e.g. clicks 1 and 3 call
                        // playAudioSpeedControl and clicks 2 and 4 call playAudio.
                        isPlayAudioUK = !isPlayAudioUK
                    })

                    //get and set definition
                    if (dataItem.definition[codeLanguageLearn] != null) {
                        val textDefinition = Translator.getTranslator(FileNameTranslator.Definition.fileName)
                        binding.tvTitleDescription.text = textDefinition ?: "Description"
                        // The definition is looked up with the learn-language key, the same key
                        // used for the examples.
                        binding.tvDescription.text = dataItem.definition[codeLanguageLearn]
                        binding.tvTitleDescription.visibility = View.VISIBLE
                        binding.tvDescription.visibility = View.VISIBLE
                    } else {
                        binding.tvTitleDescription.visibility = View.INVISIBLE
                        binding.tvDescription.visibility = View.INVISIBLE
                    }

                    //get and set examples
                    if (dataItem.examples[codeLanguageLearn] != null) {
                        var exampleList = ""
                        var exampleItem: Spanned? = null
                        // The map value must be a List whose entries are Strings, or the casts
                        // throw.
                        for (i in dataItem.examples[codeLanguageLearn] as List<*>) {
                            // The two-argument Html.fromHtml is available from API level 24; the
                            // parsed text is then flattened to plain text in the list string.
                            exampleItem = Html.fromHtml(
                                (i as String).trim(),
                                Html.FROM_HTML_MODE_COMPACT
                            )

                            exampleList += "- $exampleItem \n"
                        }
                        binding.tvExample.text = exampleList
                        val textExamples = Translator.getTranslator(FileNameTranslator.Example.fileName)
                        // The heading is only filled when examples exist for the learn language.
                        binding.tvTitleExample.text = textExamples ?: "Examples:"
                        binding.tvExample.visibility = View.VISIBLE
                        binding.tvTitleExample.visibility = View.VISIBLE
                    } else {
                        binding.tvExample.visibility = View.INVISIBLE
                        binding.tvTitleExample.visibility = View.INVISIBLE
                    }

                    // positionItem is this word's place among the topic words in the list, so
                    // scrolling back or rebinding shows the same label again.
                    positionItem = dataList.subList(0, position + 1).count { it is LanguageDatasets }
                    // Example: entries [LanguageDatasets, LockFullScreenData, LanguageDatasets,
                    // null] at position 2 count 2 topic words, giving "2/N" with N from the view
                    // model. viewModel must be non-null here; after the !! the compiler
                    // smart-casts the private val, so later calls need no ?.
                    binding.tvPages.text = "$positionItem/${viewModel!!.totalElementWordCount}"

                    // Same key shape as the lock-screen branch, so saved lists match a word
                    // whichever card type shows it.
                    val element = ElementWord(word, getValidFileName(word))

                    // Unlike the other branch there is no false fallback, because viewModel is
                    // known to be non-null here.
                    var isShouldLearn = viewModel.isShouldLearn(element)

                    var isAlreadyKnew = viewModel.isAlreadyKnew(element)

                    val textLearned = Translator.getTranslator(FileNameTranslator.Learned.fileName)
                    val textShouldLearn = Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)

                    binding.btnAlreadyKnew.text = textLearned ?: "Learned"
                    binding.btnShouldLearn.text = textShouldLearn ?: "Should Learn"

                    setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)

                    // Same rules as the lock-screen listener: the view model is updated before the
                    // local flag, Learned is cleared when both would be on, and English mode opens
                    // the dictionary page.
                    binding.btnShouldLearn.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        viewModel.addOrRemoveArrShouldLearn(element)
                        isShouldLearn = !isShouldLearn
                        setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)

                        if (isShouldLearn && isAlreadyKnew) {
                            //remove item from Arr Already Knew
                            viewModel.addOrRemoveAlreadyKnew(element)
                            isAlreadyKnew = !isAlreadyKnew
                            setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        }

                        if (isShouldLearn && AppPreferences.typeOfDataTypeStudy == "LEARN_ENGLISH") {
                            (mContext as FragmentActivity).supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                                add(
                                    R.id.container_lock_full_screen,
                                    HolderDictionaryFragment.newInstance(word),
                                    "SettingsFragment"
                                )
                                commit()
                            }
                        }
                    })

                    setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)

                    // Turning Learned on while Should Learn is on also removes the word from
                    // Should Learn, keeping the two lists apart.
                    binding.btnAlreadyKnew.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        viewModel.addOrRemoveAlreadyKnew(element)
                        isAlreadyKnew = !isAlreadyKnew
                        setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        if (isAlreadyKnew && isShouldLearn) {
                            //remove item from Arr Should Learn
                            viewModel.addOrRemoveArrShouldLearn(element)
                            isShouldLearn = !isShouldLearn
                            setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                        }
                    })

                    // Opens the dictionary page for the learn-language word.
                    binding.tvSearch.setOnClickListener(View.OnClickListener {
                        it.pulse()
                        (mContext as FragmentActivity).supportFragmentManager.beginTransaction().apply {
                            setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                            add(
                                R.id.container_lock_full_screen,
                                HolderDictionaryFragment.newInstance(word),
                                "SettingsFragment"
                            )
                            commit()
                        }
                    })
                }
            }
        }
    }

    /**
     * Example: "Ice cream!" trims to the same text, becomes "Ice_cream!", loses "!" to give
     * "Ice_cream", and ends as "ice_cream.json". Letters outside A–Z are removed, so "café au
     * lait" gives "caf_au_lait.json", and a word written wholly in another script gives only
     * ".json".
     */
    private fun getValidFileName(fileName: String): String {
        var validFileName = fileName.trim().replace(" ", "_")

        // Remove invalid characters from the file name, keeping only letters, digits, '_', '.', ';' and ','.
        validFileName = validFileName.replace(Regex("[^A-Za-z0-9_.;,]"), "")

        // Convert the file name to lowercase.
        validFileName = validFileName.lowercase(Locale.getDefault())

        // Add the file extension.
        validFileName += ".json"

        return validFileName
    }

    /**
     * Puts the check icon at the left of Learned; passing 0 for all four sides clears it.
     */
    private fun setDrawableAlreadyKnew(isAlreadyKnew: Boolean, btn: Button) {
        if (isAlreadyKnew) {
            btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Puts the check icon at the right of Should Learn, the opposite side to Learned.
     */
    private fun setDrawableShouldLearn(isShouldLearn: Boolean, btn: Button) {
        if (isShouldLearn) {
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0)
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * The id is the position, so it names a slot rather than an entry: after an insert before it,
     * the same entry gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
