/*
 * Shows one word from the intent extras and checks spoken answers against it. The microphone
 * button starts a free-form US English recognition request with request code REQUEST_SPEECH.
 * onActivityResult acts only on that code with RESULT_OK. It compares the returned candidates with
 * the stored word and writes a right or wrong message into lblResult.
 */
package com.tortator.software.en30000wordwithpicture.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView

private const val REQUEST_SPEECH = 1

/**
 * Speaking practice for one word: its picture, word, translation and pronunciation; the
 * microphone asks Android's speech recognition for what the user said and shows whether it was
 * the word.
 */
class VoiceRecognitionActivity : AppCompatActivity() {

    /**
     * Kept from the intent in onCreate because onActivityResult compares the recognizer's answers
     * with it.
     */
    private var vocabulary: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_recognition)
        vocabulary = intent.getStringExtra("vocabulary")
        findViewById<TextView>(R.id.lblVocabulary).text = vocabulary
        findViewById<TextView>(R.id.lblVocabularyTranslate).text = intent.getStringExtra("vocabularyTranslate")
        findViewById<TextView>(R.id.lblamericanAccentPronunciation).text = intent.getStringExtra("vocabularyPronounce")
        // No picture is set when the intent carries no image name.
        intent.getStringExtra("imageName")?.let { SetImagesView.sharedInstance.setImagesView(it, findViewById(R.id.imageViewData)) }
        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener { finish() }
        findViewById<ImageButton>(R.id.idMicrophone).setOnClickListener {
            val speech = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US")
            try {
                startActivityForResult(speech, REQUEST_SPEECH)
            } catch (e: ActivityNotFoundException) {
                // Thrown when no app on the device handles speech recognition; the result label
                // then says so instead of the exception escaping the click.
                findViewById<TextView>(R.id.lblResult).setText(R.string.old_no_speech_recognition)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled recognitions and results for other request codes leave the label unchanged.
        if (requestCode != REQUEST_SPEECH || resultCode != RESULT_OK) return
        val said = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).orEmpty()
        // The match ignores case and surrounding spaces and succeeds if any candidate matches. For
        // example, candidates ["Apple ", "apple pie"] for the word "apple" count as right. A null
        // word never matches.
        val right = said.any { it.trim().equals(vocabulary?.trim(), ignoreCase = true) }
        // The message is filled with the recognizer's first candidate, or with an empty string
        // when none came back.
        findViewById<TextView>(R.id.lblResult).text =
            getString(if (right) R.string.old_said_right else R.string.old_said_wrong, said.firstOrNull() ?: "")
    }
}
