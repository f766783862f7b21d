/*
 * A picture-to-word quiz: each round shows the image of one entry and a grid of candidate entries,
 * and the player taps the entry that matches the image. onViewCreated takes the word list from the
 * activity-scoped view model and sets up the grid. setupData then builds each round by drawing
 * distinct random entries and picking one of them as the answer. onItemClickListener scores each
 * tap, updates the progress or the hearts, and schedules the next round after a right answer. It
 * then calls checkSuccess, which ends the game with a win or lose dialog.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.translation

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.OnRateApp
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.SetImageView
import com.tortator.software.en30000wordwithpicture.customfun.TButton
import com.tortator.software.en30000wordwithpicture.databinding.BottomSheetDialogShowExitBinding
import com.tortator.software.en30000wordwithpicture.databinding.FragmentTranslationGameBinding
import com.tortator.software.en30000wordwithpicture.dialog.dialoger.Dialoger
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioEffectFiles
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.AudioGame
import com.tortator.software.en30000wordwithpicture.fragment.game.helper.BackgroundGame
import com.tortator.software.en30000wordwithpicture.fragment.game.translation.adapter.TranslationGameAdapter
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

class TranslationGameFragment : Fragment(), TranslationGameAdapter.ItemClickListener {

    // Screens resources
    private lateinit var binding: FragmentTranslationGameBinding;

    /**
     * Scoped to the host activity, so arrData comes from the same view model instance the
     * activity's other screens use.
     */
    private val viewModel: TopicVocabularyViewModel by activityViewModels();
    /**
     * The notNull delegate throws if this is read before onViewCreated assigns it.
     */
    private var didAdsRemovalPurchased: Boolean by Delegates.notNull<Boolean>();

    companion object {
        /**
         * title goes into the arguments, so it is kept when the fragment is recreated; setupView
         * reads it in onViewCreated.
         */
        fun newInstance(title: String): TranslationGameFragment {

            val fragment = TranslationGameFragment();
            fragment.arguments = Bundle().apply { putString("title", title) }

            return fragment;

        }
    }

    /**
     * Read from the arguments that newInstance sets; a fragment made another way has none.
     */
    private val title: String get() = requireArguments().getString("title")!!;

    private var player: AudioGame = AudioGame.instance

    // Data source
    private lateinit var arrData: ArrayList<LanguageDatasets>
    /**
     * Entries of the current round only; setupData replaces the list each round and hands it to
     * the adapter.
     */
    private lateinit var tempData: ArrayList<LanguageDatasets>
    /**
     * The answer of the current round, always drawn from tempData; onItemClickListener compares
     * the tapped item with it using ==, so the result depends on how LanguageDatasets defines
     * equals.
     */
    private lateinit var selectedCard: LanguageDatasets
    private val codeLanguageLearn = AppPreferences.codeLanguageLearn

    /**
     * Right answers so far; it sets the round size in setupData, drives the progress bar and ends
     * the game when it reaches totalQuestion.
     */
    private var userChooseRightQuestion = 0

    /**
     * total questions for a game
     */
    private var totalQuestion = 30

    /**
     * user option choice hearts, to user choose wrong answer.
     */
    private var userChooseWrongQuestion = 10

    /**
     * Key looked up in each entry's translate map to find the text shown after a right answer.
     */
    private val codeLanguageSpeak = AppPreferences.codeLanguageSpeak

    /**
     * Adapter
     */
    private lateinit var adapter: TranslationGameAdapter;

    /**
     * Inflates the binding that every later method reads, so it must run before onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTranslationGameBinding.inflate(inflater);
        return binding.root;
    }

    private var listener: OnRateApp? = null;

    /**
     * The listener stays null unless the host context implements OnRateApp, and showExit then
     * skips the rate prompt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnRateApp) {
            listener = context
        }
    }

    /**
     * Order matters here: the adapter must exist before setupView attaches it to the grid, and
     * arrData must be set before setupData draws from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        didAdsRemovalPurchased = AdsPreferences.isAdsRemove

        // Picks a random background from BackgroundGame.backgroundGameArray for the first round.
        binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())

        // Adapter
        adapter = TranslationGameAdapter(requireContext(), this);
        arrData = viewModel.arrData;
        setupView();
        setupData();

        if (!didAdsRemovalPurchased) {
            initBannerAds();
            initInterstitialAds();
        }

    }

    /**
     * Adds distinct random entries from arrData until tempData holds value items. pickedIndices
     * records the indices already picked, so no entry repeats. arrData must hold at least value
     * entries or the loop never ends. An empty arrData makes the range 0..-1, and random() throws
     * on it.
     */
    private fun fillTempData(value: Int) {
        val pickedIndices = ArrayList<Int>()
        while (this.tempData.size < value) {
            // Picks a random index; an index already in pickedIndices is rejected and the loop
            // draws again, so late picks may take several tries.
            val index = (0..arrData.size - 1).random()
            if (!pickedIndices.contains(index)) {
                pickedIndices.add(index)
                tempData.add(arrData[index])
            }
        }
    }

    /**
     * Builds one round: fills tempData, picks the answer, shows its image, hides the old
     * translation and rebinds the grid.
     */
    private fun setupData() {

        // Create Temp Data
        tempData = ArrayList<LanguageDatasets>()

        // Round size grows with the score: 0–5 right answers give 2 cards, 6–10 give 4, 11–20 give
        // 6 and 21–300 give 8. For example, after the 7th right answer the next round shows 4
        // cards.
        when (userChooseRightQuestion) {
            in 0..5 -> {
                // add 2 elements
                fillTempData(2)
            }

            in 6..10 -> {
                // add 4 elements
                fillTempData(4)
            }

            in 11..20 -> {
                // add 6 elements
                fillTempData(6)
            }

            in 21..300 -> {
                // add 8 elements
                fillTempData(8)
            }
        }

        // The background changes on scores 0, 5, 10 and so on. At a score of 0 it has already been
        // picked once in onViewCreated, so it is picked again.
        if (userChooseRightQuestion % 5 == 0) {
            binding.main.setBackgroundResource(BackgroundGame.backgroundGameArray.random())
        }

        // Because the answer is taken from tempData, it is always one of the cards shown in the
        // grid.
        selectedCard = tempData.random();

        // set content for right answer
        SetImageView.sharedInstance.setImageView(selectedCard.imageEdited[0], binding.ivVocab)

        // The translation stays hidden until the player taps the right card.
        binding.tvVocabTranslate.visibility = View.INVISIBLE

        adapter.updateCards(tempData)

        // context is null once the fragment is detached, for example when the delayed call from
        // onItemClickListener runs after removal, and the animation setup is then skipped.
        if (context != null) {
            val itemAnimator: DefaultItemAnimator = binding.recyclerView.itemAnimator as DefaultItemAnimator
            itemAnimator.supportsChangeAnimations = false
            val resId = com.tortator.software.en30000wordwithpicture.R.anim.layout_animation_fall_bottom
            val animation = AnimationUtils.loadLayoutAnimation(context, resId)
            binding.recyclerView.setLayoutAnimation(animation)
        }

    }

    /**
     * Called by the adapter for each tap. A right answer raises the score, and a wrong one costs
     * one heart. The tapped button is recoloured blue or orange, and checkSuccess runs after every
     * tap.
     */
    override fun onItemClickListener(
        item: LanguageDatasets,
        position: Int,
        view: TButton
    ) {

        if (selectedCard == item) {

            // The progress uses integer division: 7 right answers give 7*100/30 = 23, and 30 give
            // 100.
            userChooseRightQuestion++

            binding.progressbar.progress = (userChooseRightQuestion * 100) / totalQuestion
            binding.tvPage.text = "$userChooseRightQuestion / $totalQuestion"

            // If no translation exists for codeLanguageSpeak, the text view stays invisible
            // instead of showing stale text.
            val translation = item.translate.get(codeLanguageSpeak)
            translation?.let {
                binding.tvVocabTranslate.text = it
                binding.tvVocabTranslate.visibility = View.VISIBLE
            } ?: let {
                binding.tvVocabTranslate.visibility = View.INVISIBLE
            }

            view.setTextColor(resources.getColor(com.tortator.software.en30000wordwithpicture.R.color.white))
            view.setButtonColor(resources.getColor(com.tortator.software.en30000wordwithpicture.R.color.material_blueA200))
            view.setShadowColor(resources.getColor(com.tortator.software.en30000wordwithpicture.R.color.material_blueA700))

            // Waits two seconds before replacing the grid, so the highlighted card and its
            // translation stay visible for that time.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                setupData();
            }, 2000);

            player.playAudio(AudioEffectFiles.SoundDing.fileName)

        } else {

            // Starts at 10 and is reset to 10 on restart; checkSuccess ends the game when it
            // reaches exactly 0.
            userChooseWrongQuestion--

            binding.tvUserChooseWrongQuestion.text = "$userChooseWrongQuestion"

            binding.imgHeart.pulseHeart()
            binding.tvUserChooseWrongQuestion.pulseHeart()

            view.setTextColor(resources.getColor(com.tortator.software.en30000wordwithpicture.R.color.white))
            view.setButtonColor(resources.getColor(com.tortator.software.en30000wordwithpicture.R.color.fbutton_color_pumpkin))
            view.setShadowColor(resources.getColor(com.tortator.software.en30000wordwithpicture.R.color.fbutton_color_pomegranate))

            player.playAudio(AudioEffectFiles.SoundWrong.fileName)

        }

        checkSuccess()
    }

    /**
     * Tests the win first. Each dialog offers Quit, which removes this fragment with slide and
     * fade animations, and Restart, which resets both counters and builds a fresh round.
     */
    private fun checkSuccess() {

        if (userChooseRightQuestion == totalQuestion) {

            // A win needs exactly totalQuestion right answers, 30 by default.
            Dialoger(context!!, 0)
                .setDrawable(com.tortator.software.en30000wordwithpicture.R.color.material_lightblue50)
                .setTitle("Congratulations")
                .setDescription("You earn rewards :)")
                .setGifDrawable(com.tortator.software.en30000wordwithpicture.R.drawable.gif_congratulation)
                .setButtonQuitOnClickListener {
                    activity?.let { fragmentActivity ->
                        fragmentActivity.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                com.tortator.software.en30000wordwithpicture.R.anim.slide_out,
                                com.tortator.software.en30000wordwithpicture.R.anim.fade_out
                            )
                            .remove(this)
                            .commit()
                    }
                }
                .setButtonRestartOnClickListener {
                    // Only the counters and the grid are reset here; the progress bar and the page
                    // text are updated again after the next right answer.
                    userChooseRightQuestion = 0
                    userChooseWrongQuestion = 10
                    setupData()
                }
                .show()

            player.playAudio(AudioEffectFiles.SoundWin.fileName)
        } else if (userChooseWrongQuestion == 0) {
            // Reached only when hearts hit exactly 0 and the player has not yet won on this tap.
            Dialoger(context!!, 0)
                .setDrawable(com.tortator.software.en30000wordwithpicture.R.color.material_lightblue50)
                .setTitle("You Lose")
                .setDescription("wanna try again? :D")
                .setGifDrawable(com.tortator.software.en30000wordwithpicture.R.drawable.gif_try_again)
                .setButtonQuitOnClickListener {
                    activity?.let { fragmentActivity ->
                        fragmentActivity.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                com.tortator.software.en30000wordwithpicture.R.anim.slide_out,
                                com.tortator.software.en30000wordwithpicture.R.anim.fade_out
                            )
                            .remove(this)
                            .commit()
                    }
                }
                .setButtonRestartOnClickListener {
                    userChooseRightQuestion = 0
                    userChooseWrongQuestion = 10
                    setupData()
                }
                .show()

            player.playAudio(AudioEffectFiles.SoundLose.fileName)
        }
    }

    /**
     * Sets the title from the arguments, wires the exit button and configures the grid.
     */
    private fun setupView() {
        binding.tvTitle.text = title

        binding.imbFinish.setOnClickListener { view ->
            view.pulse();

            // Show Bottom Sheet
            showExit()
        }

        // Two columns, scrolling vertically.
        binding.recyclerView.setLayoutManager(GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));


        // Turning off change animations stops the default item animator from cross-fading items
        // whose content changes.
        val itemAnimator: DefaultItemAnimator = binding.recyclerView.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false

        val resId = com.tortator.software.en30000wordwithpicture.R.anim.layout_animation_fall_bottom
        val animation = AnimationUtils.loadLayoutAnimation(context, resId)
        binding.recyclerView.setLayoutAnimation(animation)


        // Tells the RecyclerView that adapter changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.adapter = adapter
    }

    /**
     * A cancelable bottom sheet offers two buttons: Continue only closes the sheet, and Exit
     * removes this fragment, closes the sheet and asks the host to prompt for a rating.
     */
    private fun showExit() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = BottomSheetDialogShowExitBinding.inflate(LayoutInflater.from(requireContext()))
        // Translator may return null, in which case the layout's own text stays in place; the same
        // holds for the Continue label.
        Translator.getTranslator(FileNameTranslator.FinishYourHomeWork.fileName)?.let { text ->
            sheet.tvTitle.text = text
        }
        sheet.btnContinue.setOnClickListener {
            dialog.dismiss()
        }
        Translator.getTranslator(FileNameTranslator.Continue.fileName)?.let { text ->
            sheet.btnContinue.text = text
        }
        sheet.btnExit.setOnClickListener {
            activity?.let { fragmentActivity ->
                fragmentActivity.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        com.tortator.software.en30000wordwithpicture.R.anim.slide_out,
                        com.tortator.software.en30000wordwithpicture.R.anim.fade_out
                    )
                    .remove(this)
                    .commit()
            }
            dialog.dismiss()
            // Runs only if onAttach found a host implementing OnRateApp.
            listener?.onRateApp()
        }
        dialog.apply {
            setCancelable(true)
            setContentView(sheet.root)
            show()
        }
    }

    /**
     * Initialises Mobile Ads, registers the test device ids when test ads are on, and then adds a
     * banner to llContentAds and loads it.
     */
    private fun initBannerAds() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireActivity()) { }
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId).build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireActivity()) { }
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }
        val adView = AdView(requireActivity())
        // SMART_BANNER sizes the banner to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER)
        adView.adUnitId = AdsSetting.sharedInstance.adUnitIdBanner()
        binding.llContentAds.addView(adView)
        val adRequest: AdRequest? = AdRequest.Builder().build()
        adRequest?.let {
            adView.loadAd(it)
            adView.adListener = object : AdListener() {
                override fun onAdClosed() {
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                }

                override fun onAdOpened() {
                }

                override fun onAdLoaded() {
                }

                override fun onAdClicked() {
                }
            }
        }
    }

    /**
     * Loads one interstitial each time the view is created and shows it as soon as loading
     * finishes, so it can appear while the first round is on screen.
     */
    private fun initInterstitialAds() {
        if (AdsSetting.sharedInstance.isTestAds) {
            MobileAds.initialize(requireContext()) { }
            val configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(AdsSetting.sharedInstance.listTestId).build()
            MobileAds.setRequestConfiguration(configuration)
        } else {
            MobileAds.initialize(requireContext()) { }
            val configuration = RequestConfiguration.Builder().build()
            MobileAds.setRequestConfiguration(configuration)
        }
        val adRequest: AdRequest = AdRequest.Builder().build()
        val adUnitId = AdsSetting.sharedInstance.adUnitIdInterstitialTextImages()
        InterstitialAd.load(requireActivity(), adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // A failed load is only logged, and the game continues without the ad.
                Log.d("onAdFailedToLoad", "domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}")
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.let {
                    // Nothing is shown once the fragment has been detached by the time loading
                    // finishes.
                    it.show(activity ?: return)
                    // Both callbacks are set after show and are empty.
                    it.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                        }
                        override fun onAdShowedFullScreenContent() {
                        }
                    }
                }
            }
        })
    }
}
