/*
 * A picture quiz: a word in the learned language is shown above a grid of picture cards, and the
 * player taps the card that matches it. Cards come from the activity-scoped view model's arrData;
 * setupData deals a round of distinct random cards, picks one as the answer and plays its audio.
 * onItemClickListener, called by the adapter, scores each tap and then hands off to checkSuccess,
 * which opens a win or lose dialog whose restart button resets the counters and deals again.
 * onViewCreated must create the adapter and run setupView before setupData, and loads banner and
 * interstitial ads unless ad removal was bought.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.imageselector

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.OnRateApp
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.PlayAudio
import com.tortator.software.en30000wordwithpicture.databinding.BottomSheetDialogShowExitBinding
import com.tortator.software.en30000wordwithpicture.databinding.FragmentSelectorGameBinding
import com.tortator.software.en30000wordwithpicture.dialog.dialoger.Dialoger
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioEffectFiles
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioGame
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.BackgroundGame
import com.tortator.software.en30000wordwithpicture.fragment.game.imageselector.adapter.ImageSelectorAdapter
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.tortator.software.en30000wordwithpicture.utils.pulseHeart
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.properties.Delegates

/**
 * Implements the adapter's ItemClickListener so that each tap on a card is reported back here
 * together with that card's views.
 */
class ImageSelectorFragment : Fragment(),
    ImageSelectorAdapter.ItemClickListener {

    companion object {
        /**
         * Title is put in the arguments here, so it is kept when the fragment is recreated,
         * and read in setupView. Creating the fragment another way leaves it without arguments.
         */
        fun newInstance(title: String): ImageSelectorFragment {
            return ImageSelectorFragment().apply {
                arguments = Bundle().apply { putString("title", title) }
            }
        }
    }

    private lateinit var adapter: ImageSelectorAdapter
    private lateinit var arrData: ArrayList<LanguageDatasets>
    private lateinit var tempData: ArrayList<LanguageDatasets>
    private lateinit var selectedCard: LanguageDatasets
    private lateinit var binding: FragmentSelectorGameBinding
    private val viewModel: TopicVocabularyViewModel by activityViewModels()

    /**
     * Count of correct answers. It moves the progress bar and chooses how many cards setupData
     * deals.
     */
    private var userChooseRightQuestion = 0
    /**
     * Target for a win. Progress is userChooseRightQuestion * 100 / totalQuestion in integer
     * division, so 7 right gives 700 / 30 = 23.
     */
    private var totalQuestion = 30
    /**
     * Lives left, not wrong answers made: it starts at 10 and drops by one on each wrong tap, and
     * reaching exactly 0 loses the game.
     */
    private var userChooseWrongQuestion = 10
    /**
     * Plays the ding, wrong, win and lose effects; word pronunciation goes through playAudio
     * instead.
     */
    private var player: AudioGame = AudioGame.instance
    /**
     * Read from the arguments on every access. requireArguments throws if there are none, and the
     * !! throws if the key is absent.
     */
    private val title: String get() = requireArguments().getString("title")!!
    /**
     * Stays null unless the host activity implements OnRateApp; the exit button then skips the
     * rate prompt.
     */
    private var listener: OnRateApp? = null

    /**
     * Delegates.notNull makes any read before onViewCreated assigns it throw
     * IllegalStateException.
     */
    private var didAdsRemovalPurchased by Delegates.notNull<Boolean>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRateApp) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectorGameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad-removal flag is read once each time the view is created, so ads are decided per
        // view.
        didAdsRemovalPurchased = AdsPreferences.isAdsRemove

        binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())
        adapter = ImageSelectorAdapter(requireContext(), this)
        // setupData draws distinct cards from this list, so it must hold at least as many entries
        // as the largest round needs (8); an empty list makes the random index pick throw.
        arrData = viewModel.arrData
        // setupView attaches the adapter and grid before setupData fills them; setupData also sets
        // selectedCard, which the sound button reads.
        setupView()
        setupData()
        if (!didAdsRemovalPurchased) {
            initInterstitialAds()
            initBannerAds()
        }

    }


    /**
     * Both words on the tapped card are revealed whatever the outcome. A right tap scores and
     * deals the next round after a delay, while a wrong tap costs a life and leaves the same round
     * open so the player can try again.
     */
    override fun onItemClickListener(
        item: LanguageDatasets,
        position: Int,
        imageView: ImageView,
        tvVocab: TextView,
        tvVocabTranslate: TextView,
    ) {
        tvVocab.visibility = View.VISIBLE
        tvVocabTranslate.visibility = View.VISIBLE

        // Compared with equals, so the result depends on how LanguageDatasets defines equality.
        if (selectedCard == item) {
            userChooseRightQuestion += 1
            // The progress text and bar only change on right answers; for example the 15th right
            // answer shows "15 / 30" and a bar at 50.
            binding.progressbar.progress = userChooseRightQuestion * 100 / totalQuestion
            binding.tvPage.text = "$userChooseRightQuestion / $totalQuestion"
            imageView.setImageResource(R.drawable.ic_checked)
            tvVocab.setBackgroundResource(R.color.material_lightblue300)
            tvVocabTranslate.setBackgroundResource(R.color.material_lightblue300)
            // The two-second wait keeps the check mark and colours on screen before the cards are
            // replaced.
            Handler(Looper.getMainLooper()).postDelayed({ setupData() }, 2000)
            player.playAudio(AudioEffectFiles.SoundDing.fileName)
        } else {
            // Nothing stops this below zero; checkSuccess reacts only when it equals 0.
            userChooseWrongQuestion -= 1
            binding.tvUserChooseWrongQuestion.text = userChooseWrongQuestion.toString()
            binding.imgHeart.pulseHeart()
            binding.tvUserChooseWrongQuestion.pulseHeart()
            imageView.setImageResource(R.drawable.ic_fail)
            tvVocab.setBackgroundResource(R.color.material_deeporange400)
            tvVocabTranslate.setBackgroundResource(R.color.material_deeporange400)
            player.playAudio(AudioEffectFiles.SoundWrong.fileName)
        }
        // Runs after both branches, so a win is caught on the right answer that reaches
        // totalQuestion and a loss on the wrong answer that reaches 0.
        checkSuccess()
    }


    /**
     * These codes are read once when the fragment object is built, so later changes to the
     * preferences are not seen by this instance. codeLanguageLearn is the key into each card's
     * translate and audio maps.
     */
    private var codeLanguageLearn = AppPreferences.codeLanguageLearn
    private var codeLanguageSpeak = AppPreferences.codeLanguageSpeak
    private var playAudio = PlayAudio.sharedInstance

    /**
     * Deals one round. It rebuilds tempData, picks the answer card, shows its word, refreshes the
     * grid with a fall-in animation and plays the word's audio after half a second.
     */
    private fun setupData() {
        tempData = arrayListOf()

        // The more correct answers, the more distinct cards are shown
        when (userChooseRightQuestion) {
            in 0..5 -> {
                // Indices are drawn at random until enough distinct ones are found, and
                // uniqueValues keeps a card from appearing twice. The tier uses the count after
                // the latest increment: 0–5 right gives 2 cards, 6–10 gives 4, 11–20 gives 6 and
                // 21 or more gives 8. So the 6th right answer leads to a 4-card round.
                val uniqueValues = mutableListOf<Int>()
                while (tempData.size < 2) {
                    val randomIndex = (0 until arrData.size).random()
                    if (!uniqueValues.contains(randomIndex)) {
                        uniqueValues.add(randomIndex)
                        tempData.add(arrData[randomIndex])
                    }
                }
            }
            in 6..10 -> {
                val uniqueValues = mutableListOf<Int>()
                while (tempData.size < 4) {
                    val randomIndex = (0 until arrData.size).random()
                    if (!uniqueValues.contains(randomIndex)) {
                        uniqueValues.add(randomIndex)
                        tempData.add(arrData[randomIndex])
                    }
                }
            }

            in 11..20 -> {
                val uniqueValues = mutableListOf<Int>()
                while (tempData.size < 6) {
                    val randomIndex = (0 until arrData.size).random()
                    if (!uniqueValues.contains(randomIndex)) {
                        uniqueValues.add(randomIndex)
                        tempData.add(arrData[randomIndex])
                    }
                }
            }
            in 21..300 -> {
                val uniqueValues = mutableListOf<Int>()
                while (tempData.size < 8) {
                    val randomIndex = (0 until arrData.size).random()
                    if (!uniqueValues.contains(randomIndex)) {
                        uniqueValues.add(randomIndex)
                        tempData.add(arrData[randomIndex])
                    }
                }
            }
        }

        // The background is changed when the count is a multiple of 5, including 0 on a restart.
        if (userChooseRightQuestion % 5 == 0) {
            binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())
        }

        // The answer is taken from the dealt cards, so exactly that card in the grid counts as
        // right.
        selectedCard = tempData.random()

        // If a card has no translation for the code, the map lookup returns null and the text is
        // set to null.
        binding.tvVocab.text = selectedCard.translate[codeLanguageLearn]

        adapter.updateCards(tempData)
        // Skipped when the fragment is detached. Setting the layout animation again makes the new
        // cards fall in on every round, not only the first.
        context?.also { context ->
            (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                false
            val animationController =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_bottom)
            binding.recyclerView.layoutAnimation = animationController
        }
        // The half-second delay lets the grid animation start first; no audio plays when the card
        // has none for this language.
        Handler(Looper.getMainLooper()).postDelayed({
            selectedCard.audio[codeLanguageLearn]?.also { audioUrlString ->
                playAudio.playAudio(audioUrlString)
            }
        },
            500)
    }

    /**
     * The win check comes first, and both checks need exact equality, so a count that passes the
     * limit never shows a dialog.
     */
    private fun checkSuccess() {

        if (userChooseRightQuestion == totalQuestion) {
            Dialoger(requireContext(), 0)
                .setDrawable(R.color.material_lightblue50)
                .setTitle("Congratulations")
                .setDescription("You earn rewards :)")
                .setGifDrawable(R.drawable.gif_congratulation)
                .setButtonQuitOnClickListener {
                    // Quitting removes this fragment with slide and fade animations, leaving the
                    // screen beneath it in place.
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.setCustomAnimations(
                            R.anim.slide_out,
                            R.anim.fade_out
                        )
                        ?.remove(this)
                        ?.commit()
                }
                .setButtonRestartOnClickListener {
                    // Restart resets both counters to their starting values and deals a fresh
                    // round without recreating the fragment.
                    userChooseRightQuestion = 0
                    userChooseWrongQuestion = 10
                    setupData()
                }.show()
            player.playAudio(AudioEffectFiles.SoundWin.fileName)
        } else if (userChooseWrongQuestion == 0) {

            Dialoger(requireContext(), 0)
                .setDrawable(R.color.material_lightblue50)
                .setTitle("You Lose")
                .setDescription("wanna try again? :D")
                .setGifDrawable(R.drawable.gif_try_again)
                .setButtonQuitOnClickListener {
                    activity?.supportFragmentManager?.beginTransaction()
                        ?.setCustomAnimations(
                            R.anim.slide_out,
                            R.anim.fade_out
                        )
                        ?.remove(this)
                        ?.commit()
                }
                .setButtonRestartOnClickListener {
                    userChooseRightQuestion = 0
                    userChooseWrongQuestion = 10
                    setupData()
                }.show()
            // The lose sound plays as the dialog opens, matching the win branch.
            player.playAudio(AudioEffectFiles.SoundLose.fileName)
        }
    }


    private fun setupView() {
        binding.tvTitle.text = title
        // Exit does not leave at once; it asks for confirmation in a bottom sheet.
        binding.imbFinish.setOnClickListener {
            it.pulse()
            showExit()
        }
        binding.imbSound.setOnClickListener {
            // Replays the current answer's word. This relies on setupData having run in
            // onViewCreated, since selectedCard is lateinit.
            selectedCard.audio[codeLanguageLearn]?.also { audioUrlString ->
                playAudio.playAudio(audioUrlString)
            }
            it.pulse()
            // The shake is started after the pulse on the same view.
            val scaleAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
            it.startAnimation(scaleAnimation)
        }

        // A two-column vertical grid, so rounds of 2, 4, 6 and 8 cards fill 1 to 4 full rows.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        val animationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_bottom)
        binding.recyclerView.layoutAnimation = animationController
        // Marks the RecyclerView's own size as not depending on adapter content, so changes to the
        // items don't force a new measure of it.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter


    }

    /**
     * Builds the exit confirmation. Translator text replaces the layout's title and continue label
     * only when it returns non-null.
     */
    private fun showExit() {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        val sheet =
            BottomSheetDialogShowExitBinding.inflate(LayoutInflater.from(requireContext()))
        Translator.getTranslator(fileName = FileNameTranslator.FinishYourHomeWork.fileName)?.also { content ->
            sheet.tvTitle.text = content
        }
        sheet.btnContinue.setOnClickListener { bottomSheetDialog.dismiss() }
        Translator.getTranslator(fileName = FileNameTranslator.Continue.fileName)?.also { content ->
            sheet.btnContinue.text = content
        }

        // Exit removes the fragment, closes the sheet and then asks the host, if it implements
        // OnRateApp, to prompt for a rating.
        sheet.btnExit.setOnClickListener {
            activity?.supportFragmentManager?.beginTransaction()
                ?.setCustomAnimations(
                    R.anim.slide_out,
                    R.anim.fade_out
                )
                ?.remove(this)
                ?.commit()
            bottomSheetDialog.dismiss()

            listener?.onRateApp()
        }
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(sheet.root)
        bottomSheetDialog.show()

    }


    /**
     * Initialises the Mobile Ads SDK, registering test device ids in test mode, then adds a banner
     * view to llContentAds and loads an ad into it.
     */
    private fun initBannerAds() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId).build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) {}
            val configuration = RequestConfiguration.Builder()
                .build()
            MobileAds.setRequestConfiguration(configuration)
        }

        val adView = AdView(requireActivity())
        // SMART_BANNER lets the banner height follow the screen size.
        adView.setAdSize(AdSize.SMART_BANNER)
        adView.adUnitId = AdsSetting.sharedInstance.adUnitIdBanner()

        binding.llContentAds.addView(adView)
        val adRequest = AdRequest.Builder()
            .build()


        // Load an ad.
        adView.loadAd(adRequest)
        // The listener is set after loadAd is called, and every callback is left empty, so ad
        // events change nothing here.
        adView.adListener = object : AdListener() {
            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        }
    }

    /**
     * Repeats the SDK initialisation, then loads an interstitial ad and shows it as soon as it
     * loads, so it can appear in the middle of the game.
     */
    private fun initInterstitialAds() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireContext()) {}
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId).build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireContext()) {}
            val configuration = RequestConfiguration.Builder()
                .build()
            MobileAds.setRequestConfiguration(configuration)
        }

        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(requireActivity(),
            AdsSetting.sharedInstance.adUnitIdInterstitialTextImages(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                // A failed load is only logged, with the error's domain, code and message; the
                // game goes on without the ad.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("onAdFailedToLoad",
                        "domain: ${adError.domain}, code: ${adError.code}, " + "message: ${adError.message}")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Nothing is shown once the fragment has been detached by the time the ad
                    // loads.
                    interstitialAd.show(activity ?: return)
                    // The full-screen callback is attached after show is called, and both of its
                    // handlers are empty.
                    interstitialAd.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {}

                            override fun onAdShowedFullScreenContent() {}
                        }
                }
            })
    }
}
