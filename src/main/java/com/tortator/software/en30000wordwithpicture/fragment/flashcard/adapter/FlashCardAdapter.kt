/*
 * A RecyclerView adapter that shows a scrolling list mixing word flashcards, native ads and a
 * loading row, all kept in one shared list of Any? and told apart by each element's runtime class.
 * Callers append cards with addData, insert ads at an index with addDataADS, and wrap a page load
 * in addLoadingView and removeLoadingView, which post their changes to the main looper in call
 * order. Binding a card reads the study mode and language codes, then fills in the word, its
 * translation, phonetics, definition and examples. It wires the speaker buttons to the shared
 * PlayAudio and sets up two marks, should learn and already knew, which the FlashCardViewModel
 * stores and this code keeps mutually exclusive.
 */
package com.tortator.software.en30000wordwithpicture.fragment.flashcard.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.AdUnifiedBinding
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardAdsBinding
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardBinding
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardLoadingBinding
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui.HolderDictionaryFragment
import com.tortator.software.en30000wordwithpicture.fragment.flashcard.viewmodel.FlashCardViewModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Locale

/**
 * dataList is the caller's own list and is changed in place by every add and remove method here,
 * so caller and adapter share one backing list. Changing it elsewhere without a matching notify
 * call leaves RecyclerView out of step with it.
 */
class FlashCardAdapter(
    val mContext: Context,
    private val dataList: ArrayList<Any?>,
    private val viewModel: FlashCardViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Page number of the card last bound, shown over the view model's total.
     */
    private var positionItem: Int = 0
    /**
     * Assigned in init from the shared PlayAudio instance, so the speaker buttons on every card go
     * through this one object.
     */
    private var playAudio: PlayAudio
    /**
     * Both language codes are read once when the adapter is built, so a later preference change
     * only takes effect in a new adapter. The study mode, by contrast, is read from AppPreferences
     * on every bind and every click.
     */
    private var codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    init {
        playAudio = PlayAudio.sharedInstance
    }


    /**
     * Appends at the end and reports one insertion at the new last index. For example, a list of 5
     * becomes 6 and index 5 is notified. The card lands after whatever was last, including a
     * loading placeholder.
     */
    fun addData(arrData: Any?) {
        dataList.add(arrData)
        notifyItemInserted(dataList.size - 1)
    }


    /**
     * Inserts at index and shifts every later element one place right. The index must be in
     * 0..size, or ArrayList throws IndexOutOfBoundsException. Only a NativeAd is drawn as an ad;
     * any other class is typed by getItemViewType.
     */
    fun addDataADS(index: Int, element: Any?) {
        dataList.add(index, element);
        notifyItemInserted(index)
    }

    /**
     * Empties the shared list and asks for a full refresh, because no single range of changes
     * describes a clear.
     */
    fun clearData() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * A null element is the loading marker and falls into the loading branch of getItemViewType.
     * The insert is posted to the main looper, so it runs in a later main-thread turn rather than
     * inside the caller's current work.
     */
    fun addLoadingView() {
        Handler(Looper.getMainLooper()).post {
            dataList.add(null)
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * Removes whatever element is last, and the only guard is for an empty list. After removal the
     * size equals the old last index, so that is the index notified: a size of 6 drops to 5 and
     * index 5 is reported removed.
     */
    fun removeLoadingView() {
        Handler(Looper.getMainLooper()).post {
            if (dataList.size != 0) {
                dataList.removeAt(dataList.size - 1)
                notifyItemRemoved(dataList.size)
            }
        }
    }

    /**
     * Returns the raw element, which may be null (the loading marker) or a NativeAd. An index
     * outside the list throws.
     */
    fun getItemAtPosition(adapterPosition: Int): Any? {
        return dataList[adapterPosition];
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * View-type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; the three
     * values must stay distinct for the dispatch to work.
     */
    object ConstantFlashCardAdapter {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_ADS = 1
        const val VIEW_TYPE_LOADING = 2
    }


    /**
     * Maps each element by class: LanguageDatasets gives 0 and NativeAd gives 1. null and any
     * other class both give 2, so a stray String would show as a loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is LanguageDatasets -> ConstantFlashCardAdapter.VIEW_TYPE_ITEM
            is NativeAd -> ConstantFlashCardAdapter.VIEW_TYPE_ADS
            else -> ConstantFlashCardAdapter.VIEW_TYPE_LOADING
        }
    }

    /**
     * The holders keep only their root view; each bind rebuilds the binding from itemView.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Each view type inflates its own layout with attachToRoot false, leaving RecyclerView to
     * attach the view. Any unknown type gets the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ConstantFlashCardAdapter.VIEW_TYPE_ITEM -> {
                val binding = ItemFlashcardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemViewHolder(binding.root)
            }
            ConstantFlashCardAdapter.VIEW_TYPE_ADS -> {
                val binding = ItemFlashcardAdsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AdsViewHolder(binding.root)
            }
            else -> {
                val binding = ItemFlashcardLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                LoadingViewHolder(binding.root)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the type the holder was created with, which getItemViewType gave for this
        // position.
        when (holder.itemViewType) {
            ConstantFlashCardAdapter.VIEW_TYPE_ITEM -> {
                val binding = ItemFlashcardBinding.bind(holder.itemView)
                // The item type is only returned for a LanguageDatasets, so this check passes
                // whenever the branch is reached.
                if (dataList[position] != null) {
                    val dataSets: LanguageDatasets =
                        dataList[position] as LanguageDatasets
                    // The !! throws if the word has no entry for the learn language.
                    val word: String = dataSets.translate[codeLanguageLearn]!!
                    // Only the first edited image is shown; a word with none shows no picture.
                    val img: String? = dataSets.imageEdited.firstOrNull()
                    if (img != null) SetImageView.sharedInstance.setImageView(img, binding.ivVocab)
                    else binding.ivVocab.setImageDrawable(null)
                    binding.tvWord.text = word
                    // Uses the user's speak language; a word with no entry for it sets null text.
                    binding.tvWordTranslate.text = dataSets.translate[codeLanguageSpeak]

                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                            // In English mode both transcriptions come from fixed en-US and en-GB
                            // keys, whatever the learn language is.
                            binding.tvIpaUS.text = dataSets.phoneticTranscription["en-US"]
                            binding.tvIpaUK.text = dataSets.phoneticTranscription["en-GB"]
                        }
                        "LEARN_OTHER_LANGUAGES" -> {
                            // In other modes one transcription, keyed by the learn language, goes
                            // in the US field; the GB field is always hidden.
                            if (dataSets.phoneticTranscription[codeLanguageLearn] != null) {
                                binding.tvIpaUS.text =
                                    dataSets.phoneticTranscription[codeLanguageLearn]
                                binding.tvIpaUS.visibility = View.VISIBLE
                            } else {
                                binding.tvIpaUS.visibility = View.INVISIBLE
                            }

                            binding.tvIpaUK.visibility = View.INVISIBLE
                        }
                    }

                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                            //not change
                        }
                        "LEARN_OTHER_LANGUAGES" -> {
                            // The second speaker and both flags keep their space as INVISIBLE,
                            // while the GB pronunciation row is GONE and collapses out of the
                            // layout.
                            binding.btnUKSpeaker.visibility = View.INVISIBLE
                            binding.ivFlagUS.visibility = View.INVISIBLE
                            binding.ivFlagUK.visibility = View.INVISIBLE
                            binding.llPronounUK.visibility = View.GONE
                        }
                    }


                    // The flag is captured by the click lambda, so it lives per bind and starts
                    // false again whenever the card is rebound. Taps alternate starting with the
                    // speed-control call: taps 1, 2 and 3 call playAudioSpeedControl, playAudio,
                    // playAudioSpeedControl.
                    var checkedUSSpeaker = false
                    binding.btnUSSpeaker.setOnClickListener {
                        it.pulse()
                        when (AppPreferences.typeOfDataTypeStudy) {
                            "LEARN_ENGLISH" -> {
                                if (checkedUSSpeaker) {
                                    val audio = dataSets.audio["en-US"]
                                    if (audio != null) playAudio.playAudio(audio)
                                } else {
                                    val audio = dataSets.audio["en-US"]
                                    if (audio != null) playAudio.playAudioSpeedControl(audio)
                                }
                            }
                            "LEARN_OTHER_LANGUAGES" -> {
                                if (checkedUSSpeaker) {
                                    val audio = dataSets.audio[codeLanguageLearn]
                                    if (audio != null) playAudio.playAudio(audio)
                                } else {
                                    val audio = dataSets.audio[codeLanguageLearn]
                                    if (audio != null) playAudio.playAudioSpeedControl(audio)
                                }
                            }
                        }

                        // The flag flips even when no audio exists for the key, so the alternation
                        // keeps going regardless.
                        checkedUSSpeaker = !checkedUSSpeaker
                    }
                    // Counterpart flag for the second speaker button, also captured per bind,
                    // starting false and flipped on every tap.
                    var checkedUKSpeaker = false
                    binding.btnUKSpeaker.setOnClickListener {
                        it.pulse()

                        when (AppPreferences.typeOfDataTypeStudy) {
                            "LEARN_ENGLISH" -> {
                                if (checkedUKSpeaker) {
                                    val audio = dataSets.audio["en-GB"]
                                    if (audio != null) playAudio.playAudio(audio)
                                } else {
                                    val audio = dataSets.audio["en-GB"]
                                    if (audio != null) playAudio.playAudioSpeedControl(audio)
                                }
                            }
                            "LEARN_OTHER_LANGUAGES" -> {
                                if (checkedUSSpeaker) {
                                    val audio = dataSets.audio[codeLanguageLearn]
                                    if (audio != null) playAudio.playAudio(audio)
                                } else {
                                    val audio = dataSets.audio[codeLanguageLearn]
                                    if (audio != null) playAudio.playAudioSpeedControl(audio)
                                }
                            }
                        }
                        checkedUKSpeaker = !checkedUKSpeaker
                    }

                    // The definition block shows only when a definition exists in the learn
                    // language. The title comes from Translator and falls back to English text
                    // when it returns null.
                    if (dataSets.definition[codeLanguageLearn] != null) {
                        val tvDescriptionTitle =
                            Translator.getTranslator(FileNameTranslator.Definition.fileName)
                        binding.tvTitleDescription.text = tvDescriptionTitle ?: "Description"
                        binding.tvDescription.text = dataSets.definition[codeLanguageLearn]
                        binding.tvTitleDescription.visibility = View.VISIBLE
                        binding.tvDescription.visibility = View.VISIBLE
                    } else {
                        binding.tvTitleDescription.visibility = View.INVISIBLE
                        binding.tvDescription.visibility = View.INVISIBLE
                    }

                    if (dataSets.examples[codeLanguageLearn] != null) {
                        val examples: ArrayList<String> =
                            dataSets.examples[codeLanguageLearn]!!
                        // Each example is trimmed and parsed as HTML, but the string template
                        // calls toString on the result, so only its plain text is kept. For
                        // instance, "<b>run</b> fast" becomes "- run fast \n". An empty list
                        // leaves the text empty while both views stay visible.
                        var combinedString = ""
                        for (example in examples) {
                            combinedString += "- ${Html.fromHtml(example.trim(), Html.FROM_HTML_MODE_COMPACT)} \n"
                        }
                        binding.tvExample.text = combinedString
                        val titleExample =
                            Translator.getTranslator(FileNameTranslator.Example.fileName)
                        binding.tvTitleExample.text = titleExample ?: "Examples:"
                        binding.tvExample.visibility = View.VISIBLE
                        binding.tvTitleExample.visibility = View.VISIBLE
                    } else {
                        binding.tvExample.visibility = View.INVISIBLE
                        binding.tvTitleExample.visibility = View.INVISIBLE
                    }



                    // The shown number is the card's position in dataList.
                    positionItem = position + 1
                    // The total comes from the view model, not from dataList.size.
                    binding.tvPages.text = "$positionItem/${viewModel.totalElementWordCount}"
                    // A word's learning state is keyed as the day file's entry is: the word's
                    // identification plus its derived file name, whatever language is learned. The
                    // same pair must be built wherever these lists are read, or saved marks will
                    // not match.
                    val element: ElementWord = ElementWord(
                        dataSets.identification,
                        getValidFileName(dataSets.identification)
                    )
                    // Both flags start from the view model and are captured by the two click
                    // lambdas below, so a tap on either button sees the other's latest value.
                    var isShouldLearn = viewModel.isShouldLearn(element)
                    var isAlreadyKnew = viewModel.isAlreadyKnew(element)

                    val learned = Translator.getTranslator(FileNameTranslator.Learned.fileName)
                    val shouldLearn =
                        Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)
                    binding.btnAlreadyKnew.text = learned ?: "Learned"
                    binding.btnShouldLearn.text = shouldLearn ?: "Should Learn"

                    // The should-learn check icon sits at the button's right end; the already-knew
                    // icon below sits at the left. In setCompoundDrawablesWithIntrinsicBounds the
                    // arguments are left, top, right and bottom, and 0 means no drawable.
                    setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                    binding.btnShouldLearn.setOnClickListener {
                        it.pulse()
                        // The view model toggles membership first, and the local flag is then
                        // flipped to match it. If the word was also marked known, that mark is
                        // toggled off too. For example, with known true and learn false, one tap
                        // leaves learn true and known false.
                        viewModel.addOrRemoveArrShouldLearn(element)
                        isShouldLearn = !isShouldLearn
                        setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                        if (isShouldLearn == true) {
                            if (isAlreadyKnew == true) {
                                viewModel.addOrRemoveAlreadyKnew(element)
                                isAlreadyKnew = !isAlreadyKnew
                                setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                            }
                        }
                        // A word newly marked to learn opens its dictionary entry
                        if (isShouldLearn) {
                            when (AppPreferences.typeOfDataTypeStudy) {
                                "LEARN_ENGLISH" -> {
                                    // The cast throws ClassCastException if the adapter was built
                                    // with a Context that is not a FragmentActivity. add rather
                                    // than replace stacks a new dictionary fragment on each tap,
                                    // with the same tag used by the search button.
                                    val fmTranslate = (mContext as FragmentActivity).supportFragmentManager
                                    fmTranslate.beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                                        .add(
                                            R.id.container_navigation_activity,
                                            HolderDictionaryFragment.newInstance(word),
                                            "SettingsFragment"
                                        )
                                        .commit()
                                }
                                "LEARN_OTHER_LANGUAGES" -> {
                                }
                            }
                        }

                    }

                    setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                    // Mirror of the should-learn handler: marking the word known also clears an
                    // existing should-learn mark in both the view model and the icon.
                    binding.btnAlreadyKnew.setOnClickListener {
                        it.pulse()
                        viewModel.addOrRemoveAlreadyKnew(element)
                        isAlreadyKnew = !isAlreadyKnew
                        setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        if (isAlreadyKnew == true) {
                            if (isShouldLearn == true) {
                                viewModel.addOrRemoveArrShouldLearn(element)
                                isShouldLearn = !isShouldLearn
                                setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                            }
                        }
                    }

                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                        }
                        "LEARN_OTHER_LANGUAGES" -> {
                            // Search is only offered in English mode. The listener below is still
                            // set, but an INVISIBLE view is not sent touches.
                            binding.tvSearch.visibility = View.INVISIBLE
                        }
                    }

                    binding.tvSearch.setOnClickListener {
                        it.pulse()
                        val fm = (mContext as FragmentActivity).supportFragmentManager
                        fm.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                            .add(
                                R.id.container_navigation_activity,
                                HolderDictionaryFragment.newInstance(word),
                                "SettingsFragment"
                            )
                            .commit()
                    }
                }
            }
            ConstantFlashCardAdapter.VIEW_TYPE_ADS -> {
                val binding = ItemFlashcardAdsBinding.bind(holder.itemView)
                // The cast holds because the ads type is only returned for a NativeAd element.
                val nativeAd = dataList[position] as NativeAd
                populateNativeAdView(nativeAd, binding.ads)
            }
            ConstantFlashCardAdapter.VIEW_TYPE_LOADING -> {
                val binding = ItemFlashcardLoadingBinding.bind(holder.itemView)
                // Fixed text on every bind of the loading row.
                binding.loading.text = "loading..."
            }
        }
    }

    /**
     * Builds the file name used as half of the word key. It trims the input, turns spaces into
     * underscores, drops every character that is not an ASCII letter, digit, underscore, dot,
     * semicolon or comma, lowercases the rest and appends .json. For example, "Ice Cream!" becomes
     * "ice_cream.json" and "café" becomes "caf.json".
     */
    private fun getValidFileName(fileName: String): String {
        return "${
            fileName.trim()
                .replace(" ", "_")
                .replace("[^A-Za-z0-9_.;,]".toRegex(), "")
                .lowercase(Locale.getDefault())
        }.json"
    }

    /**
     * Shows or clears the check icon on the right end of the button; the 0 arguments leave the
     * other sides empty.
     */
    private fun setDrawableShouldLearn(isShouldLearn: Boolean, btnShouldLearn: Button) {
        if (isShouldLearn) {
            btnShouldLearn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_check,
                0
            )
        } else {
            btnShouldLearn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    /**
     * Same pattern with the check icon on the left end, so the two buttons stay visually distinct.
     */
    private fun setDrawableAlreadyKnew(isAlreadyKnew: Boolean, btnAlreadyKnew: Button) {
        if (isAlreadyKnew) {
            btnAlreadyKnew.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_check,
                0,
                0,
                0
            )
        } else {
            btnAlreadyKnew.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
    }

    private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdUnifiedBinding) {
        // The binding root is itself the NativeAdView; each asset view is registered on it so the
        // SDK treats that view as part of the ad.
        val adView: NativeAdView = unifiedAdBinding.root
        // Set the media view.
        adView.mediaView = unifiedAdBinding.adMedia

        // Set other ad assets.
        adView.headlineView = unifiedAdBinding.adHeadline
        // The same registration follows for every optional asset view, whether or not the ad ends
        // up filling it.
        adView.bodyView = unifiedAdBinding.adBody
        adView.callToActionView = unifiedAdBinding.adCallToAction
        adView.iconView = unifiedAdBinding.adAppIcon
        adView.priceView = unifiedAdBinding.adPrice
        adView.starRatingView = unifiedAdBinding.adStars
        adView.storeView = unifiedAdBinding.adStore
        adView.advertiserView = unifiedAdBinding.adAdvertiser

        unifiedAdBinding.adHeadline.text = nativeAd.headline
        // Media is set only when the ad carries media content; otherwise the media view keeps
        // whatever it showed before.
        nativeAd.mediaContent?.let { unifiedAdBinding.adMedia.setMediaContent(it) }

        // Optional assets are hidden when the ad doesn't provide them.
        if (nativeAd.body == null) {
            unifiedAdBinding.adBody.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adBody.visibility = View.VISIBLE
            unifiedAdBinding.adBody.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
            unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            // The icon is GONE so its space collapses, while the text and rating assets below are
            // INVISIBLE and keep their space.
            unifiedAdBinding.adAppIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
            unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            unifiedAdBinding.adPrice.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adPrice.visibility = View.VISIBLE
            unifiedAdBinding.adPrice.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            unifiedAdBinding.adStore.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adStore.visibility = View.VISIBLE
            unifiedAdBinding.adStore.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            unifiedAdBinding.adStars.visibility = View.INVISIBLE
        } else {
            // starRating is a Double, and RatingBar takes a Float.
            unifiedAdBinding.adStars.rating = nativeAd.starRating!!.toFloat()
            unifiedAdBinding.adStars.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            unifiedAdBinding.adAdvertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adAdvertiser.text = nativeAd.advertiser
            unifiedAdBinding.adAdvertiser.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad, if any.
        val vc = nativeAd.mediaContent?.videoController

        // The lifecycle callback is attached only when the ad's media has video.
        if (vc != null && vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    /**
     * Ids equal positions, so an insert shifts later ids: after an ad is inserted at index 2, the
     * card that was at 2 now has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
