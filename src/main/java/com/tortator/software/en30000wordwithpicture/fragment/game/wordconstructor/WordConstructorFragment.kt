/*
 * Runs a listen-and-type spelling game: each round picks a random card from the activity-scoped
 * view model's list, plays its learn-language audio and keeps the card's details hidden until the
 * player types an answer and presses check. The check handler compares the answer
 * case-insensitively after trimming, then either raises the right-answer count and progress bar or
 * takes away one life. It then reveals the card panel in green or red and calls checkSuccess,
 * which opens a win or lose dialog once a limit is reached. Continue and the dialogs' restart
 * button both go back through initView for a new round. Unless ad removal was bought, an
 * interstitial ad is loaded and shown as soon as it arrives, and the exit sheet removes the
 * fragment and asks the host to prompt for a rating.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.wordconstructor

import android.content.Context
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.OnRateApp
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.databinding.BottomSheetDialogShowExitBinding
import com.tortator.software.en30000wordwithpicture.databinding.FragmentWordConstructorBinding
import com.tortator.software.en30000wordwithpicture.dialog.dialoger.Dialoger
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioEffectFiles
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioGame
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.BackgroundGame
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeScreen
import com.tortator.software.en30000wordwithpicture.utils.hideKeyboard
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.tortator.software.en30000wordwithpicture.utils.pulseHeart
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale
import kotlin.properties.Delegates

class WordConstructorFragment : Fragment() {
    /**
     * Card of the current round, set by initView and read by the audio buttons and the check
     * handler; onViewCreated runs initView before initActionMethod, so it is set before any click
     * can arrive.
     */
    private lateinit var selectedCard: LanguageDatasets

    private lateinit var binding: FragmentWordConstructorBinding
    /**
     * Throws when the fragment was not built through newInstance, because both requireArguments
     * and the !! fail if the argument is absent.
     */
    private val title: String get() = requireArguments().getString("title")!!

    private lateinit var arrData: ArrayList<LanguageDatasets>
    private val viewModel by activityViewModels<TopicVocabularyViewModel>()
    private var listener: OnRateApp? = null
    private val playAudio = PlayAudio.sharedInstance
    /**
     * Delegates.notNull makes any read before setFontSize assigns it throw IllegalStateException.
     */
    private var frameSize by Delegates.notNull<Int>()
    /**
     * Text size in sp is fontSize times this factor times frameSize, so the factor scales text
     * with the screen frame.
     */
    private var fontBig = 0.0008f
    private val fontMedium = 0.0006f
    private var fontSize = AppPreferences.fontSize

    private val codeLanguageLearn = AppPreferences.codeLanguageLearn
    private val codeLanguageSpeak = AppPreferences.codeLanguageSpeak

    private val setImageView = SetImageView.sharedInstance

    //maximum question to success
    private var totalQuestion = 30
    /**
     * Correct answers so far; the game is won when this equals totalQuestion.
     */
    private var userChooseRightQuestion = 0

    /**
     * Remaining lives, starting at 10; the game is lost when this reaches 0, and restart sets it
     * back to 10.
     */
    private var userChooseWrongQuestion = 10

    private var player = AudioGame.instance

    /**
     * Assigned once in onViewCreated from AdsPreferences and only used to decide whether ads are
     * loaded.
     */
    private var didAdsRemovalPurchased by Delegates.notNull<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWordConstructorBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The listener is only kept when the host activity implements OnRateApp; otherwise it stays
     * null and exiting skips the rating prompt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRateApp) {
            listener = context
        }
    }


    /**
     * Order matters here: arrData must be assigned before initView reads it, and initView must set
     * selectedCard before the click handlers can use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        didAdsRemovalPurchased = AdsPreferences.isAdsRemove

        //add background
        binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())


        arrData = viewModel.arrData
        initView()

        setFontSize()
        initActionMethod()
        if (!didAdsRemovalPurchased){
            initInterstitialAds()
        }

    }

    private fun initView() {

        // The list is shuffled in place, but random() picks from the whole list anyway, so the
        // same card can come up in consecutive rounds; an empty list makes random() throw
        // NoSuchElementException.
        arrData.shuffle()
        selectedCard = arrData.random()
        // Hiding the card panel keeps the written word and translation out of sight until the
        // answer is checked.
        binding.scvChild.visibility = View.INVISIBLE
        binding.btnCheck.visibility = View.VISIBLE
        binding.edtGame.setText(null)



        // title comes from the arguments that newInstance sets, so it is kept when the
        // fragment is recreated.
        binding.tvTitle.text = title

        // updateCards also plays the card's audio, so every new round starts by speaking the word.
        updateCards(selectedCard)
        setupTranslator()
    }

    private fun initActionMethod() {
        binding.imbFinish.setOnClickListener {
            it.pulse()
            showExit()
        }

        binding.ibPlayAudio.setOnClickListener {
            // When the card has no audio for the learn language nothing plays, but the shake
            // animation still runs.
            selectedCard.audio[codeLanguageLearn]?.let { audio ->
                playAudio.playAudio(audio)
            }
            //add animation button
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_button)
            binding.ibPlayAudio.startAnimation(animation)
        }

        binding.ibPlayAudioSlow.setOnClickListener {
            selectedCard.audio[codeLanguageLearn]?.let { audio ->
                playAudio.playAudioSpeedControl(audio)
            }
            //add animation button
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_button)
            binding.ibPlayAudioSlow.startAnimation(animation)
        }


        // Each round accepts one answer: the check button is hidden after a non-empty answer and
        // only reappears when initView starts the next round.
        binding.btnCheck.setOnClickListener {
            //return if edittext is empty
            if (binding.edtGame.text.toString() == "") return@setOnClickListener
            binding.btnCheck.visibility = View.INVISIBLE
            binding.scvChild.visibility = View.VISIBLE
            hideKeyboard(this)


            val userWord = binding.edtGame.text.toString()
            // The !! throws if the card has no translation for the learn language.
            val rightWord = selectedCard.translate[codeLanguageLearn]!!
            // For example, " Apple " typed against "apple" matches; Locale.ROOT keeps the
            // lowercasing independent of the device locale.
            val isRightAnswer = userWord.trim().lowercase(Locale.ROOT) == rightWord.trim().lowercase(Locale.ROOT)
            if (isRightAnswer) {

                userChooseRightQuestion++
                binding.progressbar.progress = ((userChooseRightQuestion * 100) / totalQuestion)
                binding.tvPage.text = "$userChooseRightQuestion / $totalQuestion"


                binding.scvChild.setBackgroundColor(resources.getColor(R.color.material_green300))
                vibratePhone(this)
                player.playAudio(AudioEffectFiles.SoundDing.fileName)

            } else {
                //animation amount live
                userChooseWrongQuestion -= 1
                binding.tvUserChooseWrongQuestion.text = "$userChooseWrongQuestion"
                binding.imgHeart.pulseHeart()
                binding.tvUserChooseWrongQuestion.pulseHeart()


                binding.scvChild.setBackgroundColor(resources.getColor(R.color.material_red300))
                player.playAudio(AudioEffectFiles.SoundWrong.fileName)
            }
            // Runs after every answer, right or wrong, so a limit is detected on the answer that
            // reaches it.
            checkSuccess()
        }
        // Starts a new round without touching the counters, so score and lives carry over between
        // rounds.
        binding.btnContinue.setOnClickListener {
            initView()
        }

    }

    //vibrate telephone
    private fun vibratePhone(fragment: Fragment) {
        // The vibration needs the fragment attached: with a null context the cast to Vibrator
        // throws, and VibrationEffect needs API 26 or later.
        val duration = 100 // milliseconds
        val vibrator = (fragment.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        vibrator.vibrate(VibrationEffect.createOneShot(duration.toLong(), VibrationEffect.DEFAULT_AMPLITUDE))
    }


    /**
     * The win case is tested first; since one answer changes only one counter, at most one dialog
     * opens per check.
     */
    private fun checkSuccess() {
        when {
            userChooseRightQuestion == totalQuestion -> {
                Dialoger(context!!, 0)
                        .setDrawable(R.color.material_lightblue50)
                        .setTitle("Congratulations")
                        .setDescription("You earn rewards :)")
                        .setGifDrawable(R.drawable.gif_congratulation)
                        .setButtonQuitOnClickListener {
                            // Quit only removes the fragment while it is still attached to an
                            // activity, and unlike the exit sheet it does not call the rating
                            // listener.
                            if (activity != null) requireActivity().supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
                                    .remove(this)
                                    .commit()
                        }
                        .setButtonRestartOnClickListener {
                            // Restart resets both counters before initView, giving a full 10 lives
                            // and zero right answers.
                            userChooseRightQuestion = 0
                            userChooseWrongQuestion = 10
                            initView()
                        }.show()
                player.playAudio(AudioEffectFiles.SoundWin.fileName)
            }
            userChooseWrongQuestion == 0 -> {
                Dialoger(context!!, 0)
                        .setDrawable(R.color.material_lightblue50)
                        .setTitle("You Lose")
                        .setDescription("wanna try again? :D")
                        .setGifDrawable(R.drawable.gif_try_again)
                        .setButtonQuitOnClickListener {
                            if (activity != null) requireActivity().supportFragmentManager.beginTransaction()
                                    .setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
                                    .remove(this)
                                    .commit()
                        }
                        .setButtonRestartOnClickListener {
                            userChooseRightQuestion = 0
                            userChooseWrongQuestion = 10
                            initView()
                        }.show()
                player.playAudio(AudioEffectFiles.SoundLose.fileName)
                // After the lose dialog opens, the answer field takes focus and the soft keyboard
                // is forced open so typing can resume right away.
                binding.edtGame.requestFocus()
                (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }


    /**
     * For example, with fontSize 20 and frameSize 1500 the word and section titles get 20 * 0.0008
     * * 1500 = 24sp and the other texts 18sp.
     */
    private fun setFontSize() {
        frameSize = bestFrameSizeScreen(requireActivity())

        binding.tvWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
        binding.tvPronounce.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
        binding.tvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)

        binding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
        binding.tvTitleDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)

        binding.tvExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontMedium * frameSize)
        binding.tvTitleExample.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * fontBig * frameSize)
    }

    /**
     * Each label keeps its layout text when the translator returns null for its key.
     */
    private fun setupTranslator() {
        Translator.getTranslator(FileNameTranslator.ListenAndWrite.fileName)?.let {
            binding.tvTitleGame.text = it
        }
        Translator.getTranslator(FileNameTranslator.TypingWhatYouHear.fileName)?.let {
            binding.edtGame.hint = it
        }
        Translator.getTranslator(FileNameTranslator.Check.fileName)?.let {
            binding.btnCheck.text = it
        }
        Translator.getTranslator(FileNameTranslator.Continue.fileName)?.let {
            binding.btnContinue.text = it
        }
    }


    /**
     * Fills the hidden card panel; missing fields become INVISIBLE rather than GONE, so the layout
     * keeps their space.
     */
    private fun updateCards(languageDatasets: LanguageDatasets) {
        languageDatasets.apply {

            binding.tvWord.text = translate[codeLanguageLearn]

            if (phoneticTranscription[codeLanguageLearn] != null) {
                binding.tvPronounce.text = phoneticTranscription[codeLanguageLearn]
                binding.tvPronounce.visibility = View.VISIBLE
            } else binding.tvPronounce.visibility = View.INVISIBLE

            if (translate[codeLanguageSpeak] != null) {
                binding.tvTranslate.text = translate[codeLanguageSpeak]
                binding.tvTranslate.visibility = View.VISIBLE
            } else binding.tvTranslate.visibility = View.INVISIBLE

            // Only the first image is used; an empty image list throws here.
            setImageView.setImageView(imageEdited[0], binding.imageViewWord)


            // The definition title always shows, using a translated label or "Definition:"; only
            // the definition text itself hides when the card has none.
            binding.tvTitleDescription.visibility = View.VISIBLE
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvTitleDescription.text = Translator.getTranslator(FileNameTranslator.Definition.fileName)
                    ?: "Definition:"
            if (definition[codeLanguageLearn] != null) {
                binding.tvDescription.text = definition[codeLanguageLearn]
                binding.tvDescription.visibility = View.VISIBLE
            } else binding.tvDescription.visibility = View.INVISIBLE
            //add example
            if (examples[codeLanguageLearn] != null) {
                var textExample = ""
                // Each example is trimmed, HTML markup is turned into plain text in the string
                // template, and a "- " prefix and " \n" suffix are added; "<b>run</b> fast"
                // becomes "- run fast \n".
                examples[codeLanguageLearn]!!.forEach {
                    textExample += "- ${Html.fromHtml(it.trim(), Html.FROM_HTML_MODE_COMPACT)} \n"
                }
                binding.tvExample.text = textExample
                binding.tvTitleExample.text = Translator.getTranslator(FileNameTranslator.Example.fileName)
                        ?: "Examples:"
                binding.tvExample.visibility = View.VISIBLE
                binding.tvTitleExample.visibility = View.VISIBLE
            } else {
                binding.tvExample.visibility = View.INVISIBLE
                binding.tvTitleExample.visibility = View.INVISIBLE
            }


            // Plays the word automatically, which is the clue the player has to spell.
            audio[codeLanguageLearn]?.let { playAudio.playAudio(it) }

        }
    }

    /**
     * In test mode the request configuration registers the test device ids; both branches
     * initialize MobileAds and set a configuration before the ad is requested.
     */
    private fun initInterstitialAds() {
        //init interstitial ads
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireContext()) { }
            val configuration = RequestConfiguration.Builder()
                    .setTestDeviceIds(AdsSetting.sharedInstance.listTestId)
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireContext()) { }
            val configuration = RequestConfiguration.Builder()
                    .build()
            MobileAds.setRequestConfiguration(configuration)
        }

        // Loading is asynchronous, so the callback may arrive after the fragment has left its
        // activity.
        InterstitialAd.load(requireActivity(),
                AdsSetting.sharedInstance.adUnitIdInterstitialTextImages(),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {

                        // U can show to here or in other position you want
                        interstitialAd.show(activity ?: return)
                        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when ad has shown the full screen content.
                            }
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // A failed load is only logged, and the game goes on without an ad.
                        Log.d("onAdFailedToLoad", "domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}")

                    }
                })
    }

    /**
     * Continue just closes the sheet, while Exit removes the fragment, closes the sheet and then
     * asks the host to show the rating prompt.
     */
    private fun showExit() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet: BottomSheetDialogShowExitBinding =
                BottomSheetDialogShowExitBinding.inflate(LayoutInflater.from(requireContext()))

        Translator.getTranslator(FileNameTranslator.FinishYourHomeWork.fileName)?.let {
            sheet.tvTitle.text = it
        }
        sheet.btnContinue.setOnClickListener {
            dialog.dismiss()
        }
        Translator.getTranslator(FileNameTranslator.Continue.fileName)?.let {
            sheet.btnContinue.text = it
        }
        sheet.btnExit.setOnClickListener {
            if (activity != null) requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
                    .remove(this@WordConstructorFragment)
                    .commit()
            dialog.dismiss()
            listener?.onRateApp()
        }


        // Being cancelable lets back press or an outside tap close the sheet the same way as
        // Continue.
        dialog.setCancelable(true)
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    companion object {
        /**
         * Stores the title in the arguments bundle, where the title getter reads it, so the value
         * survives the fragment being recreated.
         */
        fun newInstance(title: String): WordConstructorFragment {
            return WordConstructorFragment().apply {
                arguments = Bundle().apply { putString("title", title) }
            }
        }
    }


}
