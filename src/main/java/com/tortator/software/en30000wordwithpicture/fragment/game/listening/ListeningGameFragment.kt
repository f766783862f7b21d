/*
 * Runs a loop of speaking rounds. setupData picks a random card from the activity's
 * TopicVocabularyViewModel, hides its word and plays its audio. The microphone button starts a
 * SpeechRecognizer, and its callbacks feed checkAnswer. A right answer advances the progress and
 * schedules the next round, while a wrong one costs a heart and keeps the same card. After every
 * answer, checkSuccess opens a Dialoger once the win or loss count is reached, and the dialog's
 * Restart button resets the counters.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.listening

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.OnRateApp
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.BottomSheetDialogShowExitBinding
import com.tortator.software.en30000wordwithpicture.databinding.FragmentListeningGameBinding
import com.tortator.software.en30000wordwithpicture.dialog.dialoger.Dialoger
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioEffectFiles
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioGame
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.BackgroundGame
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.tortator.software.en30000wordwithpicture.utils.pulseHeart
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

/**
 * Speaking game: shows a card's picture and plays its word; the user says the word into the
 * microphone (Android's SpeechRecognizer). The game is won after 30 right answers and lost when
 * the 10 hearts are used up.
 */
class ListeningGameFragment : Fragment() {

    private lateinit var binding: FragmentListeningGameBinding
    /**
     * Read from the arguments on each access; newInstance puts it there, and a missing value
     * throws.
     */
    private val title: String get() = requireArguments().getString("title")!!
    /**
     * Taken from the shared view model in onViewCreated; it must not be empty, since random()
     * throws on an empty list.
     */
    private lateinit var arrData: ArrayList<LanguageDatasets>
    private lateinit var selectedCard: LanguageDatasets
    private val viewModel: TopicVocabularyViewModel by activityViewModels()
    /**
     * Stays null when the host activity does not implement OnRateApp; the exit button then skips
     * the rating call.
     */
    private var listener: OnRateApp? = null

    /**
     * Read once when the fragment is constructed; it is the key into each card's translate and
     * audio maps and the recognizer's language.
     */
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn
    private val playAudio = PlayAudio.sharedInstance
    /**
     * Plays the game's sound effects, apart from playAudio, which speaks the card's word.
     */
    private var player = AudioGame.instance
    /**
     * Made on the first startListening call, reused after that and destroyed with the view.
     */
    private var speechRecognizer: SpeechRecognizer? = null

    private var totalQuestion = 30
    /**
     * Right answers so far; the game is won when this reaches totalQuestion.
     */
    private var userChooseRightQuestion = 0
    /**
     * Hearts left: starts at 10, drops by one per wrong answer, and the game is lost at 0.
     */
    private var userChooseWrongQuestion = 10

    /**
     * Registered as a field, before the fragment is created, as the Activity Result API requires;
     * a denied permission leaves the microphone idle.
     */
    private val requestRecordAudio =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startListening()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRateApp) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListeningGameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())
        // arrData must be set before setupData, which picks from it.
        arrData = viewModel.arrData
        setupView()
        setupData()
    }

    override fun onDestroyView() {
        // Releases the recognizer with the view; clearing the field makes startListening create a
        // fresh one for a new view.
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.tvTitle.text = title
        binding.imbFinish.setOnClickListener {
            it.pulse()
            showExit()
        }
        // A tap on the picture plays the word again.
        binding.flChildFlGame0.setOnClickListener {
            it.pulse()
            playWord()
        }
        binding.flStartRecording.setOnClickListener {
            it.pulse()
            // With the permission already granted, listening starts at once; otherwise the
            // launcher asks, and its callback starts listening.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
            ) startListening() else requestRecordAudio.launch(Manifest.permission.RECORD_AUDIO)
        }
    }

    /**
     * One round: a random card; its word stays hidden until it is said right.
     */
    private fun setupData() {
        // True at 0, 5, 10 and so on right answers, so the background changes at the start and at
        // every fifth word.
        if (userChooseRightQuestion % 5 == 0) {
            binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())
        }
        // Cards are drawn with replacement, so a word can come up again.
        selectedCard = arrData.random()
        SetImageView.sharedInstance.setImageView(selectedCard.imageEdited[0], binding.imgFlGameThree)
        binding.tvSubFlGameThree.text = selectedCard.translate[codeLanguageLearn]
        binding.tvSubFlGameThree.visibility = View.INVISIBLE
        binding.flCheckedFlGameThree.setBackgroundResource(R.color.white)
        binding.tvUserSpeak.text = ""
        binding.visualizerAudioRecordView.recreate()
        // The word plays half a second after the new card is shown.
        Handler(Looper.getMainLooper()).postDelayed({ playWord() }, 500)
    }

    private fun playWord() {
        selectedCard.audio[codeLanguageLearn]?.let { playAudio.playAudio(it) }
    }

    private fun startListening() {
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(requireContext()).also {
            it.setRecognitionListener(recognitionListener)
            speechRecognizer = it
        }
        // Free-form speech in the language being learned, with up to five guesses that checkAnswer
        // compares one by one.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, codeLanguageLearn)
            .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5)
        recognizer.startListening(intent)
    }

    /**
     * The label and animation follow the recognizer: they turn on when it is ready for speech and
     * off at end of speech, error or results.
     */
    private fun showListening(listening: Boolean) {
        binding.tvRecord.setText(if (listening) R.string.games_listening else R.string.games_record)
        binding.lottieAnimationView.visibility = if (listening) View.VISIBLE else View.INVISIBLE
        if (listening) binding.visualizerAudioRecordView.recreate()
    }

    private val recognitionListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) = showListening(true)
        override fun onBeginningOfSpeech() {}
        // For example, 4 dB gives (4 + 2) * 2700 = 16200, and anything below -2 gives 0.
        override fun onRmsChanged(rmsdB: Float) {
            // rmsdB runs about -2..10; the visualizer takes amplitudes up to 32767.
            binding.visualizerAudioRecordView.update(((rmsdB + 2) * 2700).toInt().coerceIn(0, 32767))
        }
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() = showListening(false)
        // A recognizer error, such as no speech or no match, only shows the not-heard text and
        // costs no heart.
        override fun onError(error: Int) {
            showListening(false)
            binding.tvUserSpeak.setText(R.string.games_not_heard)
        }
        override fun onResults(results: Bundle?) {
            showListening(false)
            val heard = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            // An empty result is treated like an error, not like a wrong answer.
            if (heard.isNullOrEmpty()) {
                binding.tvUserSpeak.setText(R.string.games_not_heard)
            } else {
                checkAnswer(heard)
            }
        }
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    /**
     * Any of the recognizer's guesses may match; case and surrounding spaces are ignored.
     */
    private fun checkAnswer(heard: List<String>) {
        // Null when the card has no translation for the language; then no guess can equal it, and
        // the answer counts as wrong.
        val rightWord = selectedCard.translate[codeLanguageLearn]?.trim()?.lowercase(Locale.ROOT)
        val match = heard.firstOrNull { it.trim().lowercase(Locale.ROOT) == rightWord }
        // Shows the matching guess, or else the recognizer's first guess.
        binding.tvUserSpeak.text = match ?: heard[0]
        if (match != null) {
            // Progress is an integer percentage: 7 right out of 30 gives 700 / 30 = 23.
            userChooseRightQuestion++
            binding.progressbar.progress = userChooseRightQuestion * 100 / totalQuestion
            binding.tvPage.text = "$userChooseRightQuestion / $totalQuestion"
            binding.tvSubFlGameThree.visibility = View.VISIBLE
            binding.flCheckedFlGameThree.setBackgroundResource(R.color.material_green300)
            player.playAudio(AudioEffectFiles.SoundDing.fileName)
            // The next round starts after 2 s and is skipped if the view was destroyed meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({ if (view != null) setupData() }, 2000)
        } else {
            // The card stays, so the user can try the same word again.
            userChooseWrongQuestion--
            binding.tvUserChooseWrongQuestion.text = "$userChooseWrongQuestion"
            binding.imgHeart.pulseHeart()
            binding.tvUserChooseWrongQuestion.pulseHeart()
            binding.flCheckedFlGameThree.setBackgroundResource(R.color.material_red300)
            player.playAudio(AudioEffectFiles.SoundWrong.fileName)
        }
        // Runs after both outcomes, so the dialog appears as soon as either limit is hit.
        checkSuccess()
    }

    private fun checkSuccess() {
        val win = userChooseRightQuestion == totalQuestion
        // Returns early until there are 30 right answers or 0 hearts; e.g. 12 right with 0 hearts
        // left ends in the lose dialog.
        if (!win && userChooseWrongQuestion != 0) return
        Dialoger(requireContext(), 0)
            .setDrawable(R.color.material_lightblue50)
            .setTitle(if (win) "Congratulations" else "You Lose")
            .setDescription(if (win) "You earn rewards :)" else "wanna try again? :D")
            .setGifDrawable(if (win) R.drawable.gif_congratulation else R.drawable.gif_try_again)
            .setButtonQuitOnClickListener { removeSelf() }
            .setButtonRestartOnClickListener {
                // Restart resets both counters and their labels, then draws a new card.
                userChooseRightQuestion = 0
                userChooseWrongQuestion = 10
                binding.progressbar.progress = 0
                binding.tvPage.text = "0 / $totalQuestion"
                binding.tvUserChooseWrongQuestion.text = "$userChooseWrongQuestion"
                setupData()
            }.show()
        player.playAudio(if (win) AudioEffectFiles.SoundWin.fileName else AudioEffectFiles.SoundLose.fileName)
    }

    /**
     * Removes only this fragment, with an exit animation; does nothing if it is no longer attached
     * to an activity.
     */
    private fun removeSelf() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
            ?.remove(this)
            ?.commit()
    }

    private fun showExit() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetDialogShowExitBinding.inflate(LayoutInflater.from(requireContext()))
        Translator.getTranslator(FileNameTranslator.FinishYourHomeWork.fileName)?.let { sheet.tvTitle.text = it }
        Translator.getTranslator(FileNameTranslator.Continue.fileName)?.let { sheet.btnContinue.text = it }
        sheet.btnContinue.setOnClickListener { dialog.dismiss() }
        // Exit removes the game, closes the sheet, then asks the host to offer a rating if it
        // listens.
        sheet.btnExit.setOnClickListener {
            removeSelf()
            dialog.dismiss()
            listener?.onRateApp()
        }
        dialog.setCancelable(true)
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    companion object {
        /**
         * Stores the title in the arguments, where the title property reads it.
         */
        fun newInstance(title: String): ListeningGameFragment {
            return ListeningGameFragment().apply {
                arguments = Bundle().apply { putString("title", title) }
            }
        }
    }
}
