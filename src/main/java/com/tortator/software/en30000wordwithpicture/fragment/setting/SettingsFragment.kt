/*
 * Runs the settings screen: it reads stored values from AppPreferences into switches, labels and
 * text sizes, and writes each change back as soon as the user makes it. onAttach picks up optional
 * host callbacks. onViewCreated hides the bottom navigation, computes frameSize, wires every row
 * and applies translated titles; onDestroy shows the navigation again. Theme changes also reset
 * AppCompat's default night mode and ask the host to recreate. The remaining rows open the
 * purchase screen, the language picker or the rating dialog, or send intents to a browser, mail
 * app or share chooser.
 */
package com.tortator.software.en30000wordwithpicture.fragment.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.BottomNavigationViewListener
import com.tortator.software.en30000wordwithpicture.activity.navigation.RecreateListener
import com.tortator.software.en30000wordwithpicture.ads.activity.PurchaseActivity
import com.tortator.software.en30000wordwithpicture.databinding.FragmentSettingsBinding
import com.tortator.software.en30000wordwithpicture.fragment.language.ui.SetLanguageFragment
import com.tortator.software.en30000wordwithpicture.foregroundservice.service.MyForegroundService
import com.tortator.software.en30000wordwithpicture.fragment.utils.UITheme
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockfullscreen.service.LockScreenService
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.NotificationService
import com.tortator.software.en30000wordwithpicture.ratingdialog.AppRating
import com.tortator.software.en30000wordwithpicture.ratingdialog.preferences.RatingThreshold
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator.*
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.bestFrameSizeScreen
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.google.firebase.database.FirebaseDatabase
import kotlin.properties.Delegates

class SettingsFragment : Fragment() {

  private lateinit var binding: FragmentSettingsBinding
  /**
   * Set only when the host activity implements the interface; when it does not, every call through
   * it is skipped by the safe call.
   */
  private var listener: BottomNavigationViewListener? = null
  /**
   * Asked to recreate the host after a theme switch; null when the host does not implement
   * RecreateListener.
   */
  private var listenerRecreate: RecreateListener? = null
  /**
   * Current font size in the units shown in tvFontSize. It is read from AppPreferences when the
   * fragment is built and read again in onViewCreated, so a value changed while the fragment was
   * off screen is picked up.
   */
  private var fontSize = AppPreferences.fontSize
  private var fontBig = 0.0008f
  /**
   * Scale factor that turns font size times frameSize into an sp value for every settings label.
   */
  private val fontMedium = 0.0006f
  /**
   * Screen-dependent multiplier from bestFrameSizeScreen, used only by setFontSize.
   */
  private var frameSize by Delegates.notNull<Int>()

  /**
   * The host is checked against each interface separately, so it may supply one callback, both or
   * neither.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is BottomNavigationViewListener) {
      listener = context
    }
    if (context is RecreateListener) {
      listenerRecreate = context
    }
  }

  /**
   * Pairs with hideBottomNav in onViewCreated, so the host's bottom bar comes back once this
   * fragment is gone.
   */
  override fun onDestroy() {
    super.onDestroy()
    listener?.showBottomNav()
  }

  /**
   * Re-reads the language name and notification time on every resume, so these rows reflect
   * whatever is stored at that moment rather than the values from view creation.
   */
  override fun onResume() {
    super.onResume()
    binding.tvSetLanguage.text = AppPreferences.nativeNameLanguage
    binding.tvSetNotification.text = AppPreferences.timeNotification
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // binding is lateinit and is first assigned here; onResume and every listener depend on this
    // having run.
    binding = FragmentSettingsBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    listener?.hideBottomNav()
    // This must run before setFontSize below: frameSize is a notNull delegate, and reading it
    // before this assignment throws.
    frameSize = bestFrameSizeScreen(requireActivity())

    // Removes this fragment with an exit animation; the activity check keeps the tap from doing
    // anything once the fragment is detached.
    binding.btnDismiss.setOnClickListener {
      it.pulse()
      if (activity != null) {
        requireActivity().supportFragmentManager.beginTransaction().run {
          setCustomAnimations(R.anim.slide_out, R.anim.fade_out)
          remove(this@SettingsFragment)
          commit()
        }
      }
    }

    binding.tvSetLanguage.text = AppPreferences.nativeNameLanguage
    // The language picker is added on top of R.id.container_settings rather than replacing this
    // screen, and no back stack entry is recorded. It is tagged "SettingsFragment" as written.
    binding.llSetLanguage.setOnClickListener {
      requireActivity().supportFragmentManager.beginTransaction().run {
        setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
        add(
          R.id.container_settings,
          SetLanguageFragment.newInstance(),
          "SettingsFragment"
        )
        commit()
      }

    }
    // setupView only binds the night-mode switch; the translated label for that row is set later
    // by setTitleNavigationView.
    setupView()
    binding.llNotification.setOnClickListener {
    }
    // The stored state is applied before the listener is attached, so restoring it does not re-run
    // the service start or stop logic.
    binding.swNotification.isChecked = AppPreferences.isNotification
    binding.swNotification.setOnCheckedChangeListener { _, isChecked ->
      AppPreferences.isNotification = isChecked
      // Notifications depend on both boot loading and the running service, so they are switched on
      // and off together.
      // MyForegroundService reruns LockScreenService and NotificationService while the flag is on.
      if (isChecked) {
        ConfigLockFullScreen.setLoadOnBootEnabled(true)
        LockScreenService.start(requireContext())
        MyForegroundService.start(requireContext())
      } else {
        ConfigLockFullScreen.setLoadOnBootEnabled(false)
        LockScreenService.stop(requireContext())
        MyForegroundService.stop(requireContext())
        NotificationService.stop(requireContext())
      }
    }

    // The two accent switches mirror one flag: American on means British off. Each listener flips
    // the other switch, whose listener writes the same value and sets the first switch to the
    // state it already has. CompoundButton fires no callback for an unchanged state, so the
    // exchange ends there. For example, turning American on stores true and sets British off; the
    // British listener stores !false = true and leaves American checked.
    val americanAccent = AppPreferences.isAmericanAccent
    binding.swAmericanAccent.isChecked = americanAccent
    binding.swAmericanAccent.setOnCheckedChangeListener { buttonView, isChecked ->
      AppPreferences.isAmericanAccent = isChecked
      binding.swBritishAccent.isChecked = !isChecked
    }

    binding.swBritishAccent.isChecked = !AppPreferences.isAmericanAccent
    binding.swBritishAccent.setOnCheckedChangeListener { buttonView, isChecked ->
      AppPreferences.isAmericanAccent = !isChecked
      binding.swAmericanAccent.isChecked = !isChecked
    }

    // setFontSize reads frameSize, so this call must stay after the frameSize assignment above.
    fontSize = AppPreferences.fontSize
    setFontSize(fontSize)
    binding.tvFontSize.text = fontSize.toString()

    // Each tap moves the size by exactly 1, then resizes the labels, updates the shown number and
    // stores the new value, in that order.
    binding.ibIncreaseFont.setOnClickListener {
      fontSize += 1f
      setFontSize(fontSize)
      binding.tvFontSize.text = fontSize.toString()
      AppPreferences.fontSize = fontSize
    }
    binding.ibDecrease.setOnClickListener {
      fontSize -= 1f
      setFontSize(fontSize)
      binding.tvFontSize.text = fontSize.toString()
      AppPreferences.fontSize = fontSize
    }

    // Opens the purchase activity; this fragment stays in place underneath it.
    binding.llInAppPurchase.setOnClickListener {
      startActivity(Intent(context, PurchaseActivity::class.java))
    }

    // The rating dialog is built anew on every tap with the current translations.
    binding.llRate.setOnClickListener { rateAppPlayStore() }

    // Opens the app's store listing with a plain ACTION_VIEW, so whichever app handles the URL
    // receives it.
    binding.llStore.setOnClickListener {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.software.en30000wordwithpicture")
        )
      )
    }
    // ACTION_SENDTO with a mailto URI limits the handlers to mail apps; the extras fill in the
    // subject and the EXTRA_EMAIL field.
    binding.llFeedBack.setOnClickListener {
      val intent = Intent(Intent.ACTION_SENDTO)
      intent.data = Uri.parse("mailto: support@vocab-app.example")
      intent.putExtra(Intent.EXTRA_EMAIL, "Hello")
      intent.putExtra(Intent.EXTRA_SUBJECT, "Errors")
      startActivity(intent)
    }
    // Wrapping the intent in createChooser shows the app picker every time instead of using a
    // saved default.
    binding.llShare.setOnClickListener {
      val intent = Intent()
      intent.action = Intent.ACTION_SEND
      intent.putExtra(Intent.EXTRA_TEXT, "Hey Check out this Great app:")
      intent.type = "text/plain"
      startActivity(Intent.createChooser(intent, "Share To:"))
    }
    // This row and the two below open fixed web pages through ACTION_VIEW.
    binding.llAbout.setOnClickListener {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://vocab-app.example/")
        )
      )
    }
    binding.llPrivacyPolicy.setOnClickListener {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://vocab-app.example/privacy-policy/")
        )
      )
    }
    binding.llTermOfUse.setOnClickListener {
      startActivity(
        Intent(
          Intent.ACTION_VIEW,
          Uri.parse("https://vocab-app.example/terms-and-conditions/")
        )
      )
    }

    // Translated titles are applied last, overwriting the texts from the layout wherever a
    // translation exists.
    setTitleNavigationView()

  }

  /**
   * Each label keeps its layout text when Translator.getTranslator returns null and is replaced
   * otherwise. The night-mode label follows the stored flag here, and checkThemeMode updates the
   * same label when the theme changes.
   */
  private fun setTitleNavigationView() {

    val languageTitle = Translator.getTranslator(ChangeLanguage.fileName)
    if (languageTitle != null) binding.tvYourLanguage.text = languageTitle

    if (AppPreferences.isNightMode) {
      val darkModeTitle = Translator.getTranslator(DarkMode.fileName)
      if (darkModeTitle != null) binding.tvNightMode.text = darkModeTitle
    } else {
      val lightModeTitle = Translator.getTranslator(LightMode.fileName)
      if (lightModeTitle != null) binding.tvNightMode.text = lightModeTitle
    }

    val fontSizeTitle = Translator.getTranslator(FontSize.fileName)
    if (fontSizeTitle != null) binding.tvTitleFontSize.text = fontSizeTitle

    val notificationTitle = Translator.getTranslator(NotificationReminder.fileName)
    if (notificationTitle != null) binding.tvNotification.text = notificationTitle

    val rateTitle = Translator.getTranslator(RateThisApp.fileName)
    if (rateTitle != null) binding.tvRate.text = rateTitle

    val storeTitle = Translator.getTranslator(Store.fileName)
    if (storeTitle != null) binding.tvStore.text = storeTitle

    val feedbackTitle = Translator.getTranslator(FileNameTranslator.Feedback.fileName)
    if (feedbackTitle != null) binding.tvFeedback.text = feedbackTitle

    val inAppPurchaseTitle = Translator.getTranslator(InAppPurchase.fileName)
    if (inAppPurchaseTitle != null) binding.tvInAppPurchase.text = inAppPurchaseTitle

    val shareTitle = Translator.getTranslator(ShareApps.fileName)
    if (shareTitle != null) binding.tvShare.text = shareTitle

    val privacyPolicyTitle = Translator.getTranslator(FileNameTranslator.PrivacyPolicy.fileName)
    if (privacyPolicyTitle != null) binding.tvPrivacyPolicy.text = privacyPolicyTitle

    val termsOfUseTitle = Translator.getTranslator(FileNameTranslator.TermsOfUse.fileName)
    if (termsOfUseTitle != null) binding.tvTermOfUse.text = termsOfUseTitle

    val aboutTitle = Translator.getTranslator(FileNameTranslator.AboutApp.fileName)
    if (aboutTitle != null) binding.tvAbout.text = aboutTitle

  }

  // Text sizes scale with both the chosen font size and the screen's frame size
  private fun setFontSize(size: Float) {
    // Worked example: with size 16 and frameSize 1080, each label gets 0.0006 × 16 × 1080 = 10.368
    // sp. All fifteen labels receive the same value; the last line only orders the factors
    // differently.
    val resizePixel = frameSize

   binding. tvYourLanguage.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvNotification.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvSetLanguage.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvPlaySound.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvNightMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvTitleFontSize.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvFontSize.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvInAppPurchase.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvRate.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvStore.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvFeedback.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvAbout.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvTermOfUse.setTextSize(TypedValue.COMPLEX_UNIT_SP,fontMedium * size * resizePixel)
   binding. tvPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_SP,size * fontMedium * resizePixel)

  }

  /**
   * Every text falls back to a built-in English string when no translation is found, so the dialog
   * never receives null.
   */
  private fun rateAppPlayStore() {
    val titleText = Translator.getTranslator(PleaseRateYourExperience.fileName)
    val rateNowText = Translator.getTranslator(RatePopupAskOk.fileName)
    val rateLaterText = Translator.getTranslator(RatePopupLater.fileName)
    val messageText = Translator.getTranslator(RatePopupAskMessage.fileName)
    val confirmText = Translator.getTranslator(Confirm.fileName)
    val feedbackTitleText = Translator.getTranslator(RateOkWithThat.fileName)
    val storeRatingMessageText = Translator.getTranslator(RatePopupMessage.fileName)
    val cancelText = Translator.getTranslator(Cancel.fileName)
    val customFeedbackMessageText =
      Translator.getTranslator(PleaseWriteYourCommentsSuggestionsFeedbackHere.fileName)
    val storeRatingTitleText = Translator.getTranslator(RateInThePlayStore.fileName)
    val customFeedbackButtonText = Translator.getTranslator(Submit.fileName)
    // The cast requires the host to be an AppCompatActivity and throws if activity is null or of
    // another type. The threshold is 3.5, and the dialog appears only through
    // showIfMeetsConditions.
    AppRating.Builder(activity as AppCompatActivity)
      .setDebug(true)
      .setRatingThreshold(RatingThreshold.THREE_AND_A_HALF)
      .setUseCustomFeedback(true)
      .setTitleText(titleText ?: "Please rate your experience")
      .setFeedbackTitleText(feedbackTitleText ?: "Well... at least you like it, I'm ok with that :-)")
      .setNoFeedbackButtonText(cancelText ?: "Cancel")
      .setCustomFeedbackButtonText(customFeedbackButtonText ?: "Submit")
      .setStoreRatingMessageText(
        storeRatingMessageText
          ?: "Would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!,"
      )
      .setStoreRatingTitleText(storeRatingTitleText ?: "Rate in the App Store")
      .setCustomFeedbackMessageText(
        customFeedbackMessageText
          ?: "Please write your comments/suggestions/feedback here..."
      )
      .setRateNowButtonText(rateNowText ?: "Yes I do")
      .setRateLaterButtonText(rateLaterText ?: "Remind me later")
      .setMessageText(messageText ?: "Do you like using this application?")
      .setConfirmButtonText(confirmText ?: "Confirm")
      .setCancelable(true)
      .setCustomFeedbackButtonClickListener {
        // Feedback is written under a key built from the device's ANDROID_ID. A later submission
        // from the same device replaces the earlier value.
        FirebaseDatabase.getInstance().getReference("user_feedback")
          .child("android_id-" + Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID))
          .setValue(it)
      }
      .setAdditionalRateNowButtonClickListener { AppPreferences.isAlreadyRateApp = true }
      .showIfMeetsConditions()
  }

  /**
   * Binds the night-mode switch to the stored flag before the listener is attached, so the initial
   * state does not trigger a recreate.
   */
  private fun setupView() {
    val nightMode = AppPreferences.isNightMode
    binding.swNightMode.isChecked = nightMode
    binding.swNightMode.setOnCheckedChangeListener { buttonView, isChecked ->
      val handler = Handler(Looper.getMainLooper())
      handler.postDelayed({
        if (isChecked) {
          checkThemeMode(UITheme.DARK)
          listenerRecreate?.onRecreate()
        } else if (!isChecked) {
          checkThemeMode(UITheme.LIGHT)
          listenerRecreate?.onRecreate()
        }
      }, 200)
    }
  }

  /**
   * Applies the app-wide AppCompat night mode, stores the flag in AppPreferences and updates the
   * label. The host recreate that follows in setupView relies on the flag already being saved.
   */
  private fun checkThemeMode(uiTheme: UITheme) {
    if (uiTheme == UITheme.LIGHT) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
      AppPreferences.isNightMode = false

      val translator = Translator.getTranslator(LightMode.fileName)
      if (translator != null) {
        binding.tvNightMode.text = translator
      }

    } else if (uiTheme == UITheme.DARK) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
      AppPreferences.isNightMode = true

      val translator = Translator.getTranslator(DarkMode.fileName)
      if (translator != null) {
        binding.tvNightMode.text = translator
      }
    }
  }

  companion object {
    /**
     * Creates the fragment with no arguments; all of its state comes from AppPreferences.
     */
    fun newInstance(): SettingsFragment = SettingsFragment()
  }

}
