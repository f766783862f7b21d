/*
 * Shows one vocabulary entry as a detail card: the word, its phonetic transcription, translation,
 * image, definition and examples, plus buttons that play its audio or close the card. The caller
 * builds it through newInstance, which stores the entry on the fragment before any view exists.
 * onViewCreated then scales the fonts to the screen, fills every view from the entry, and wires
 * the buttons. Text fields are looked up by two language codes read once from AppPreferences.
 * Image loading and audio go through shared helper instances.
 */
package com.tortator.software.en30000wordwithpicture.fragment.carddetail

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.FragmentCardDetailBinding
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeScreen
import com.tortator.software.en30000wordwithpicture.utils.pulse
import androidx.fragment.app.Fragment
import kotlin.properties.Delegates

class CardDetailFragment : Fragment() {
    private lateinit var binding: FragmentCardDetailBinding

    companion object {
        /**
         * Puts the entry straight into the lateinit field; onViewCreated and the audio buttons
         * read it, so the fragment must be created here before its view is built.
         */
        fun newInstance(data: LanguageDatasets): CardDetailFragment {
            return CardDetailFragment().apply {
                this.data = data
            }
        }
    }

    private lateinit var data: LanguageDatasets
    /**
     * Read once at construction, so a preference change reaches only cards created afterwards.
     */
    private var fontSize: Float = AppPreferences.fontSize
    private var frameSize by Delegates.notNull<Int>()
    /**
     * Fractions of the screen frame size, multiplied by the user font scale in setFontSize; titles
     * use fontBig and body text uses fontMedium.
     */
    private var fontBig: Float =0.0008f
    private val fontMedium: Float =0.0006f
    /**
     * The learn code keys the word, transcription, definition, examples and audio; the speak code
     * keys only the translation.
     */
    private val codeLanguageLearn= AppPreferences.codeLanguageLearn
    private val codeLanguageSpeak= AppPreferences.codeLanguageSpeak
    private val setImageView= SetImageView.getSharedInstance()
    private var playAudio= PlayAudio.getSharedInstance()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View{

        // Inflated without the container, so the binding root takes no layout params from a parent
        // here.
        binding = FragmentCardDetailBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Set FontSize Screen
        setFontSize()
        // display card
        updateCards(data)
        observeActionMethod()


    }
    private fun setFontSize(){
        // Must run before any size is computed; frameSize is a notNull delegate and
        // throws if read before this assignment.
        frameSize= bestFrameSizeScreen(requireActivity())
        // Both sizes scale linearly with frameSize; for example, fontSize 20 and frameSize 1080
        // give 20*0.0008*1080 = 17.28 sp for titles and 20*0.0006*1080 = 12.96 sp for body text.
        val wordFontSize=  fontSize*fontBig*frameSize
        val bodyFontSize=fontSize*fontMedium*frameSize

        // Set Title
        binding.tvWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, wordFontSize)
        // Subtitle
        binding.tvPronounceUS.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize)
        binding.tvPronounceUK.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize)
        binding.tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize)
        binding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize)
        // Title Content
        binding.tvTitleDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, wordFontSize)
        //  Content of information
        binding.tvExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodyFontSize)
        binding.tvTitleExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, wordFontSize)

    }
    /**
     * Each optional field missing from its map is set INVISIBLE rather than GONE, so it keeps its
     * space in the layout; the UK transcription is always GONE.
     */
    private fun updateCards(languageDatasets: LanguageDatasets) {
        // Remove datasets before add datasets
        binding.tvWord.text = ""
        binding.tvPronounceUS.text = ""
        binding.tvPronounceUK.text = ""
        binding.tvTranslate.text = ""
        binding.tvTitleDescription.text = ""
        binding.tvDescription.text = ""
        binding.tvTitleExample.text = ""
        binding.tvExample.text = ""


        // A missing entry leaves a null, which the TextView shows as empty text instead of hiding
        // the view.
        val word = languageDatasets.translate[codeLanguageLearn]
        // Word
        binding.tvWord.text = word


        // Phonetic Transcription(US)
        languageDatasets.phoneticTranscription[codeLanguageLearn]?.let {
            binding.tvPronounceUS.text = it
            binding.tvPronounceUS.visibility = View.VISIBLE
        } ?: run {
            binding.tvPronounceUS.visibility = View.INVISIBLE
        }
        //Phonetic Transcription(UK)
        binding.tvPronounceUK.visibility=View.GONE
        // Translate

        languageDatasets.translate[codeLanguageSpeak]?.let {
            binding.tvTranslate.text = it
            binding.tvTranslate.visibility = View.VISIBLE
        } ?: run {
            binding.tvTranslate.visibility = View.INVISIBLE
        }
        // Display Image

            // A word with no edited image keeps the layout's empty picture.
            languageDatasets.imageEdited.firstOrNull()?.let { imgURLOrName ->
                setImageView.setImageView(imgURLOrName, binding.imageViewWord)
            }

        //Definition(Tittle Description)
        binding.tvTitleDescription.visibility = View.VISIBLE
        binding.tvDescription.visibility = View.VISIBLE
        // If the translator returns null, the English literal is shown instead; the examples title
        // below follows the same rule.
        val titleDefinition = Translator.getTranslator(FileNameTranslator.Definition.fileName)
        binding.tvTitleDescription.text = titleDefinition ?:"Definition:"
        languageDatasets.definition[codeLanguageLearn]?.let {
            binding.tvDescription.text = it
            binding.tvDescription.visibility = View.VISIBLE
        } ?: run {
            binding.tvDescription.visibility = View.INVISIBLE
        }
        // Example
        languageDatasets.examples[codeLanguageLearn]?.let {
            var exam = ""
            for (phrase in it) {
                // Each phrase is trimmed and parsed from HTML, then joined as plain text, so the
                // markup is dropped; for example, phrases "a <b>cat</b>" and "dogs" become "- a
                // cat \n- dogs \n". An empty list gives empty text while both example views stay
                // visible.
                exam += "- " + Html.fromHtml(phrase.trim(), Html.FROM_HTML_MODE_COMPACT) + " \n"
            }
            binding.tvExample.text = exam

            val titleExample = Translator.getTranslator(FileNameTranslator.Example.fileName)
            binding.tvTitleExample.text = titleExample ?: "Examples:"
            binding.tvExample.visibility = View.VISIBLE
            binding.tvTitleExample.visibility = View.VISIBLE
        } ?: run {
            binding.tvExample.visibility = View.INVISIBLE
            binding.tvTitleExample.visibility = View.INVISIBLE
        }

    }
    private fun observeActionMethod() {
        // Pulses the button, then removes the fragment through the hosting activity; when the
        // fragment is detached and activity is null, nothing is removed.
        binding. btnDismiss.setOnClickListener {
            it.pulse()
            // Dismiss the fragment and go back to the previous one
            activity?.let {
                // The removal goes in its own transaction with no back-stack entry, so it plays
                // slide_out and fade_out and cannot be undone with Back.
                it.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
                    .remove(this)
                    .commit()
            }
        }
        binding.ibPlayAudio.setOnClickListener{
            // When no audio link exists for the learn code, nothing plays but the shake animation
            // still runs as feedback.
            val link= data.audio[codeLanguageLearn]
            if(link!=null){
                playAudio.playAudio(link)
            }
            val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
            binding.ibPlayAudio.startAnimation(shakeAnimation)
        }
        binding.ibPlayAudioSlow.setOnClickListener{
            val link= data.audio[codeLanguageLearn]
            if(link!=null){
                // Same flow as the normal play button, except playback goes through the
                // speed-controlled method.
                playAudio.playAudioSpeedControl(link)

            }
            val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
            binding.ibPlayAudioSlow.startAnimation(shakeAnimation)
        }

    }
}
