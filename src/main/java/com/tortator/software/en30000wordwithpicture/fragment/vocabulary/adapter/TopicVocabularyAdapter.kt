/*
 * Feeds a RecyclerView with a mixed list of vocabulary flashcards, native ads and a loading
 * placeholder, picking the row layout from the runtime type of each list element. Callers append
 * words with addData, insert ads at chosen indexes with addDataADS, and bracket a page load with
 * addLoadingView and removeLoadingView, all of which edit the shared list in place and notify the
 * adapter. onBindViewHolder fills a card from a LanguageDatasets entry using the language codes
 * read when the adapter is built. It wires the speaker buttons to the shared PlayAudio instance
 * and keeps the "should learn" and "already knew" marks in the view model from both being set at
 * once. Ad rows are filled by populateNativeAdView.
 */
package com.tortator.software.en30000wordwithpicture.fragment.vocabulary.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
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
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWord
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

import java.util.Locale

/**
 * dataList is the caller's list, edited in place; elements are LanguageDatasets for cards,
 * NativeAd for ads, or null for the loading row, and their order is the display order.
 */
class TopicVocabularyAdapter(
    val mContext: Context,
    private val dataList: ArrayList<Any?>,
    private val viewModel: TopicVocabularyViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Page number of the card last bound.
     */
    private var positionItem = 0
    /**
     * Every playback call goes through a safe call, so if the shared instance is null the speaker
     * buttons only pulse and play nothing.
     */
    private var playAudio = PlayAudio.getSharedInstance()
    private var codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    /**
     * Key into every per-language map of a card (translate, phoneticTranscription, audio,
     * definition, examples); it is read once at construction, so later preference changes do not
     * reach an existing adapter.
     */
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    /**
     * These values must match both getItemViewType and the branches of onCreateViewHolder and
     * onBindViewHolder.
     */
    object ConstantTopicVocabulary {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_ADS = 1
        const val VIEW_TYPE_LOADING = 2
    }

    /**
     * Appends after whatever is last, including a loading placeholder that is still present, and
     * reports the insertion at the new last index.
     */
    fun addData(arrData: Any?) {
        dataList.add(arrData)
        notifyItemInserted(dataList.size - 1)
    }

    /**
     * Inserts at position and shifts later items up by one; position must be between 0 and the
     * current size or the list throws. With 5 items, inserting at 3 moves the old items 3 and 4 to
     * 4 and 5.
     */
    fun addDataADS(element: Any?, position: Int) {
        dataList.add(position, element)
        notifyItemInserted(position)
    }

    /**
     * Builds the file name stored with a word: spaces become underscores, then everything other
     * than ASCII letters, digits, underscore, dot, semicolon and comma is dropped. For example "
     * Ice cream! " becomes "Ice_cream!", then "Ice_cream", then "ice_cream.json"; a word with no
     * ASCII letters or digits ends up as just ".json".
     */
    private fun getValidFileName(fileName: String): String {
        val nonAlphaNumericRegex =
            "[^A-Za-z0-9_.;,]".toRegex()
        val trimmedFileName = fileName.trim().replace(" ", "_")
        val validFileName = trimmedFileName.replace(nonAlphaNumericRegex, "")
        return "${validFileName.lowercase(Locale.getDefault())}.json"
    }

    /**
     * The insertion is posted to the main looper, so it runs later on the main thread and the null
     * is not yet in the list when this call returns; the null maps to the loading view type.
     */
    fun addLoadingView() {
        Handler(Looper.getMainLooper()).post {
            dataList.add(null)
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * Removes whatever is last without checking that it is the null placeholder, so it is only
     * correct after a matching addLoadingView whose posted insertion has already run. With 10
     * items, index 9 is removed and the size, now 9, is the removed position.
     */
    fun removeLoadingView() {
        if (dataList.size != 0) {
            dataList.removeAt(dataList.size - 1)
            notifyItemRemoved(dataList.size)
        }
    }

    /**
     * Returns null for the loading row and throws for a position outside the list.
     */
    fun getItemAtPosition(position: Int): Any? {
        return dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Null, and any type other than the two listed, falls through to the loading layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is LanguageDatasets -> ConstantTopicVocabulary.VIEW_TYPE_ITEM
            is NativeAd -> ConstantTopicVocabulary.VIEW_TYPE_ADS
            else -> ConstantTopicVocabulary.VIEW_TYPE_LOADING
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever an insertion before it shifts it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only the root view is kept in each holder; onBindViewHolder re-creates the binding from it
     * with bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            ConstantTopicVocabulary.VIEW_TYPE_ITEM -> ItemViewHolder(
                ItemFlashcardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).root
            )

            ConstantTopicVocabulary.VIEW_TYPE_ADS -> AdsViewHolder(
                ItemFlashcardAdsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            else -> LoadingViewHolder(
                ItemFlashcardLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).root
            )
        }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            ConstantTopicVocabulary.VIEW_TYPE_ADS -> {
                // The ad row's layout includes the unified ad layout, exposed here as binding.ads.
                val binding = ItemFlashcardAdsBinding.bind(holder.itemView)
                populateNativeAdView(
                    dataList[position] as NativeAd,
                    binding.ads
                )
            }

            ConstantTopicVocabulary.VIEW_TYPE_ITEM -> {
                val binding = ItemFlashcardBinding.bind(holder.itemView)
                if (dataList[position] != null) {
                    val languageDatasets = dataList[position] as LanguageDatasets
                    // The double-bang throws if the card has no entry for the learning language;
                    // this word is then used as the heading, as the key for the learned lists and
                    // as the dictionary query.
                    val word = languageDatasets.translate[codeLanguageLearn]!!
                    // Only the first edited image is shown; a word with none shows no picture.
                    val pathImage =
                        languageDatasets.imageEdited.firstOrNull()

                    // Clearing the drawable keeps a recycled card from still showing the previous
                    // word's picture.
                    if (pathImage != null) SetImageView.getSharedInstance().setImageView(pathImage, binding.ivVocab)
                    else binding.ivVocab.setImageDrawable(null)

                    binding.tvWord.text = word
                    // A missing translation for the speaking language leaves the text empty.
                    binding.tvWordTranslate.text =
                        languageDatasets.translate[codeLanguageSpeak]
                    // English mode shows both US and UK transcriptions; other modes show the
                    // learning language's single transcription in the US slot, hidden when absent.
                    // Any other mode value leaves these views as they were.
                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                            binding.tvIpaUS.text =
                                languageDatasets.phoneticTranscription["en-US"]
                            binding.tvIpaUK.text =
                                languageDatasets.phoneticTranscription["en-GB"]
                        }

                        "LEARN_OTHER_LANGUAGES" -> {
                            if (languageDatasets.phoneticTranscription[codeLanguageLearn] != null) {
                                binding.tvIpaUS.text =
                                    languageDatasets.phoneticTranscription[codeLanguageLearn]
                                binding.tvIpaUS.isInvisible = false
                            } else {
                                binding.tvIpaUS.isInvisible = true
                            }
                            binding.tvIpaUK.isInvisible = true
                        }
                    }
                    // Outside English mode there is only one pronunciation, so the UK speaker,
                    // both flags and the UK row are hidden.
                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {}

                        "LEARN_OTHER_LANGUAGES" -> {
                            binding.btnUKSpeaker.isInvisible = true
                            binding.ivFlagUS.isInvisible = true
                            binding.ivFlagUK.isInvisible = true
                            binding.llPronounUK.isGone = true
                        }
                    }
                    // Each click alternates between slowed and normal playback
                    var firstClickUS = false
                    // The flag starts false, so the first tap plays through playAudioSpeedControl
                    // and the second through playAudio. The flag is local to this bind, so
                    // rebinding the card starts again with speed-controlled playback.
                    binding.btnUSSpeaker.setOnClickListener {
                        it.pulse()
                        when (AppPreferences.typeOfDataTypeStudy) {
                            "LEARN_ENGLISH" -> {
                                if (firstClickUS) {
                                    languageDatasets.audio["en-US"]?.let { audio ->
                                        playAudio?.playAudio(
                                            audio
                                        )
                                    }
                                } else {
                                    languageDatasets.audio["en-US"]?.let { audio ->
                                        playAudio?.playAudioSpeedControl(
                                            audio
                                        )
                                    }
                                }

                            }

                            "LEARN_OTHER_LANGUAGES" -> {
                                if (firstClickUS) {
                                    languageDatasets.audio[codeLanguageLearn]?.let { audio ->
                                        playAudio?.playAudio(
                                            audio
                                        )
                                    }
                                } else {
                                    languageDatasets.audio[codeLanguageLearn]?.let { audio ->
                                        playAudio?.playAudioSpeedControl(
                                            audio
                                        )
                                    }
                                }
                            }
                        }
                        // The flag flips even when the card has no audio for the key, so the next
                        // tap still alternates.
                        firstClickUS = !firstClickUS
                    }
                    var firstClickUK = false
                    // Same alternation as the US button but with its own flag; in non-English
                    // modes it would play the learning language's audio, though the button is
                    // hidden there.
                    binding.btnUKSpeaker.setOnClickListener {
                        it.pulse()
                        when (AppPreferences.typeOfDataTypeStudy) {
                            "LEARN_ENGLISH" -> {
                                if (firstClickUK) {
                                    languageDatasets.audio["en-GB"]?.let { audio ->
                                        playAudio?.playAudio(
                                            audio
                                        )
                                    }
                                } else {
                                    languageDatasets.audio["en-GB"]?.let { audio ->
                                        playAudio?.playAudioSpeedControl(
                                            audio
                                        )
                                    }
                                }

                            }

                            "LEARN_OTHER_LANGUAGES" -> {
                                if (firstClickUK) {
                                    languageDatasets.audio[codeLanguageLearn]?.let { audio ->
                                        playAudio?.playAudio(
                                            audio
                                        )
                                    }
                                } else {
                                    languageDatasets.audio[codeLanguageLearn]?.let { audio ->
                                        playAudio?.playAudioSpeedControl(
                                            audio
                                        )
                                    }
                                }
                            }
                        }

                        firstClickUK = !firstClickUK
                    }
                    // The title uses the translated label with "Description" as fallback; when
                    // there is no definition both views go INVISIBLE, keeping their space in the
                    // layout.
                    if (languageDatasets.definition[codeLanguageLearn] != null) {
                        binding.tvTitleDescription.text =
                            Translator.getTranslator(FileNameTranslator.Definition.fileName)
                                ?: "Description"
                        binding.tvDescription.text =
                            languageDatasets.definition[codeLanguageLearn]
                        binding.tvTitleDescription.isVisible = true
                        binding.tvDescription.isVisible = true
                    } else {
                        binding.tvTitleDescription.isInvisible = true
                        binding.tvDescription.isInvisible = true
                    }
                    // Each example is trimmed, parsed as HTML and turned into plain text by the
                    // string template, so tags and their styling are dropped. For example
                    // "<b>run</b> fast " becomes "- run fast \n".
                    if (languageDatasets.examples[codeLanguageLearn] != null) {
                        var examplesText = ""
                        languageDatasets.examples[codeLanguageLearn]?.forEach { ex ->
                            val exAfterProcess =
                                "- ${
                                    Html.fromHtml(
                                        ex.trim(),
                                        Html.FROM_HTML_MODE_COMPACT
                                    )
                                } \n"
                            examplesText += exAfterProcess
                        }
                        binding.tvExample.text = examplesText
                        binding.tvTitleExample.text =
                            Translator.getTranslator(FileNameTranslator.Example.fileName)
                                ?: "Examples:"
                        binding.tvExample.isVisible = true
                        binding.tvTitleExample.isVisible = true
                    } else {
                        binding.tvExample.isInvisible = true
                        binding.tvTitleExample.isInvisible = true
                    }
                    // The page text is "current/total", where total comes from the view model, not
                    // from itemCount.
                    positionItem = position + 1
                    // position counts ad rows too, so a card at position 5 with two ads before it
                    // shows "6/" followed by the total.
                    binding.tvPages.text = "$positionItem/${viewModel.totalElementWordCount}"
                    // The view model checks and toggles membership of this pair, and the second
                    // part comes from getValidFileName above.
                    val elementWord = ElementWord(word, getValidFileName(word))
                    // These locals are captured by both button listeners below, so a tap on one
                    // button sees changes made by the other within the same bind.
                    var isShouldLearn = viewModel.isShouldLearn(elementWord)
                    var isAlreadyKnew = viewModel.isAlreadyKnew(elementWord)
                    binding.btnAlreadyKnew.text =
                        Translator.getTranslator(FileNameTranslator.Learned.fileName)
                            ?: "Learned"
                    binding.btnShouldLearn.text =
                        Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)
                            ?: "Should Learn"
                    setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                    // Toggles the mark in the view model and locally; if the word becomes "should
                    // learn" while also "already knew", that mark is removed too, so at most one
                    // of the two is set. Newly marking it in English mode also opens the
                    // dictionary for the word.
                    binding.btnShouldLearn.setOnClickListener {
                        it.pulse()
                        viewModel.addOrRemoveArrShouldLearn(elementWord)
                        isShouldLearn = !isShouldLearn
                        setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                        if (isShouldLearn && isAlreadyKnew) {
                            viewModel.addOrRemoveAlreadyKnew(elementWord)
                            isAlreadyKnew = !isAlreadyKnew
                            setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        }
                        if (isShouldLearn) {
                            when (AppPreferences.typeOfDataTypeStudy) {
                                "LEARN_ENGLISH" -> (mContext as FragmentActivity).supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                                    .add(
                                        R.id.container_topic_vocabulary,
                                        HolderDictionaryFragment.newInstance(
                                            word
                                        ),
                                        "SettingsFragment"
                                    ).commit()

                                "LEARN_OTHER_LANGUAGES" -> {

                                }
                            }


                        }

                    }
                    setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                    // Mirror of the should-learn listener: marking the word as known clears a
                    // "should learn" mark if present.
                    binding.btnAlreadyKnew.setOnClickListener {
                        it.pulse()
                        viewModel.addOrRemoveAlreadyKnew(elementWord)
                        isAlreadyKnew = !isAlreadyKnew
                        setDrawableAlreadyKnew(isAlreadyKnew, binding.btnAlreadyKnew)
                        if (isAlreadyKnew && isShouldLearn) {
                            viewModel.addOrRemoveArrShouldLearn(elementWord)
                            isShouldLearn = !isShouldLearn
                            setDrawableShouldLearn(isShouldLearn, binding.btnShouldLearn)
                        }
                    }
                    when (AppPreferences.typeOfDataTypeStudy) {
                        "LEARN_ENGLISH" -> {
                        }

                        "LEARN_OTHER_LANGUAGES" -> {
                            // Search is hidden outside English mode, but the listener below is
                            // still attached.
                            binding.tvSearch.isInvisible = true
                        }
                    }
                    // Each tap adds a new dictionary fragment for this word over the container
                    // under the same tag.
                    binding.tvSearch.setOnClickListener {
                        it.pulse()
                        (mContext as FragmentActivity).supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                            .add(
                                R.id.container_topic_vocabulary,
                                HolderDictionaryFragment.newInstance(
                                    word
                                ),
                                "SettingsFragment"
                            ).commit()

                    }
                }

            }

            ConstantTopicVocabulary.VIEW_TYPE_LOADING -> {
                val binding = ItemFlashcardLoadingBinding.bind(holder.itemView)
                // Loading rows have no data; their text is fixed.
                binding.loading.text = "loading..."
            }
        }
    }

    /**
     * A set mark puts the check icon at the start of the button; zeros remove every compound
     * drawable.
     */
    private fun setDrawableAlreadyKnew(isAlreadyKnew: Boolean, btn: Button) {
        if (isAlreadyKnew) {
            btn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_check, 0, 0, 0
            )
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
    }

    /**
     * Same as above, but the check icon sits at the end of the button.
     */
    private fun setDrawableShouldLearn(isShouldLearn: Boolean, btn: Button) {
        if (isShouldLearn) {
            btn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_check, 0
            )
        } else {
            btn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
    }

    /**
     * The three holders carry no fields; each bind reads the views from itemView again.
     */
    class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Every asset view is registered on the NativeAdView before setNativeAd is called, as the
     * Google Mobile Ads SDK needs so clicks and impressions are tracked on them. The headline is
     * always set; each optional asset is filled only when the ad supplies it, otherwise hidden. A
     * missing icon uses GONE, freeing its space, while the other missing assets use INVISIBLE,
     * keeping theirs.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdUnifiedBinding) {
        val adView: NativeAdView = unifiedAdBinding.root
        adView.mediaView = unifiedAdBinding.adMedia
        adView.headlineView = unifiedAdBinding.adHeadline
        adView.bodyView = unifiedAdBinding.adBody
        adView.callToActionView = unifiedAdBinding.adCallToAction
        adView.iconView = unifiedAdBinding.adAppIcon
        adView.priceView = unifiedAdBinding.adPrice
        adView.starRatingView = unifiedAdBinding.adStars
        adView.storeView = unifiedAdBinding.adStore
        adView.advertiserView = unifiedAdBinding.adAdvertiser

        unifiedAdBinding.adHeadline.text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent

        /**
         * Media is attached only when the ad has media content.
         */
        mediaContent?.let {
            unifiedAdBinding.adMedia.setMediaContent(it)
        }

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
            // The SDK gives the rating as a Double, and the rating bar takes a Float.
            unifiedAdBinding.adStars.rating = nativeAd.starRating!!.toFloat()
            unifiedAdBinding.adStars.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            unifiedAdBinding.adAdvertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.adAdvertiser.text = nativeAd.advertiser
            unifiedAdBinding.adAdvertiser.visibility = View.VISIBLE
        }

        /**
         * Called after all assets are set so the ad view is registered with complete content.
         */
        adView.setNativeAd(nativeAd)

        val vc = nativeAd.mediaContent?.videoController

        /**
         * Callbacks are attached only for ads that carry video; the end callback does nothing
         * beyond the superclass call.
         */
        if (vc != null && vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks =
                object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }
        }
    }

}
