/*
 * Bottom sheet for three settings: random vocabulary mode, accent and volume. The switches start
 * from `AppPreferences` values captured when the fragment is constructed. Each toggle writes back
 * to `AppPreferences` at once. The British and American switches are two views of one boolean,
 * `isBritishAccentAudio`, and each listener sets the other switch to the opposite state. Labels
 * are replaced with translated text where the translator has an entry.
 */
package com.tortator.software.en30000wordwithpicture.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translate.Translator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.AppPreferences

class SettingsBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Captured once at construction, so reopening the view on the same instance shows these
     * values, not later preference changes.
     */
    private val isRandomVocabularyMode = AppPreferences.isRandomVocabularyMode
    private val isBritishAccentAudio = AppPreferences.isBritishAccentAudio
    private val isVolume = AppPreferences.isVolume
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_bottom_sheet_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initial states are set before any listener is attached, so filling in the switches does
        // not write preferences back.
        this.view?.findViewById<Switch>(R.id.idIsRandomVocabularyMode)?.isChecked =
            isRandomVocabularyMode
        this.view?.findViewById<Switch>(R.id.idIsBritishAccentAudio)?.isChecked =
            isBritishAccentAudio
        // American has no preference of its own; it is always the inverse of British.
        this.view?.findViewById<Switch>(R.id.idIsAmericanAccentAudio)?.isChecked =
            !isBritishAccentAudio
        this.view?.findViewById<Switch>(R.id.idIsVolume)?.isChecked = isVolume

        this.view?.findViewById<Switch>(R.id.idIsRandomVocabularyMode)
            ?.setOnCheckedChangeListener { _, isChecked ->
                run {
                    AppPreferences.isRandomVocabularyMode = isChecked
                }
            }

        this.view?.findViewById<Switch>(R.id.idIsBritishAccentAudio)?.setOnCheckedChangeListener()
        { _, isChecked ->
            run {
                // Turning British on sets American off. American's listener then sets British to
                // true, which is already its state, so no further callback fires and the loop
                // stops.
                this.view?.findViewById<Switch>(R.id.idIsAmericanAccentAudio)?.isChecked = !isChecked
                AppPreferences.isBritishAccentAudio = isChecked
            }
        }

        this.view?.findViewById<Switch>(R.id.idIsAmericanAccentAudio)?.setOnCheckedChangeListener()
        { _, isChecked ->
            run {
                this.view?.findViewById<Switch>(R.id.idIsBritishAccentAudio)?.isChecked = !isChecked
                // Checking American stores false for British, keeping one stored value behind both
                // switches.
                AppPreferences.isBritishAccentAudio = !isChecked
            }
        }

        this.view?.findViewById<Switch>(R.id.idIsVolume)
            ?.setOnCheckedChangeListener { _, isChecked ->
                run {
                    AppPreferences.isVolume = isChecked
                }
            }

        // Each label looks up its translation twice, once for the null test and once for the
        // assignment; if none is found, the layout text stays.
        if (Translator.getTranslator(FileNameTranslator.RandomVocabularyWordsList.fileName) != null) {
            this.view?.findViewById<TextView>(R.id.randomTextView)?.text =
                Translator.getTranslator(FileNameTranslator.RandomVocabularyWordsList.fileName)
        }

        if (Translator.getTranslator(FileNameTranslator.BritishAccent.fileName) != null) {
            this.view?.findViewById<TextView>(R.id.britishAccentTextView)?.text =
                Translator.getTranslator(FileNameTranslator.BritishAccent.fileName)
        }

        if (Translator.getTranslator(FileNameTranslator.AmericanAccent.fileName) != null) {
            this.view?.findViewById<TextView>(R.id.americanAccentTextView)?.text =
                Translator.getTranslator(FileNameTranslator.AmericanAccent.fileName)
        }

        if (Translator.getTranslator(FileNameTranslator.Volume.fileName) != null) {
            this.view?.findViewById<TextView>(R.id.volumeTextView)?.text =
                Translator.getTranslator(FileNameTranslator.Volume.fileName)
        }

        if (Translator.getTranslator(FileNameTranslator.Setting.fileName) != null) {
            this.view?.findViewById<TextView>(R.id.settingTextView)?.text =
                Translator.getTranslator(FileNameTranslator.Setting.fileName)
        }

    }
}
