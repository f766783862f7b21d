/*
 * Maps each translatable interface phrase to the name of the JSON file holding its translations,
 * with one constant per phrase. Callers pass a constant's fileName to Translator.getTranslator.
 * That method joins the name unchanged into a path under the app's translator support directory,
 * and downloads the file when it is missing.
 */
package com.tortator.software.en30000wordwithpicture.translation

/**
 * Entries carry no logic. A new phrase needs a constant whose fileName matches the downloaded
 * file's name exactly, letter case included.
 */
enum class FileNameTranslator(val fileName: String) {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts the ordinal of every
     * constant after it.
     */
    AdFree("ad_free.json"),
    LearnWithoutInterruption("learn_without_interruption.json"),
    NoInternetConnection("no_internet_connection_required.json"),
    FunGames("fun_games.json"),
    Categories("categories.json"),
    FocusOnWhatMatters("focus_on_what_matters_most_to_you.json"),
    Translate("translate.json"),
    TapToTranslate("tap_to_translate.json"),
    Sync("sync.json"),
    SynchronizationSataAcrossDevices("synchronization_data_across_devices.json"),
    SaveAndTranslate("save_and_translate.json"),
    EnglishBook("english_book.json"),
    Topics("topics.json"),
    TopicsCovering("topics_covering_more_than.json"),
    Search("search.json"),
    Games("games.json"),
    OfflineMode("offline_mode.json"),
    Month("month.json"),
    Books("books.json"),
    SubscriptionAutomatically("subscription_automatically.json"),
    LifetimeMembership("lifetime_membership.json"),
    InAppPurchase("in_app_purchase.json"),
    ISpeak("i_speak.json"),
    IWantToLearn("i_want_to_learn.json"),
    ChooseLanguage("choose_language.json"),
    Play("play.json"),
    Questions("questions.json"),
    LookAtThePicturesAndChooseTheCorrectWords("look_at_the_pictures_and_choose_the_correct_words.json"),
    BuyNow("buy_now.json"),
    RestorePurchase("restore_purchase.json"),
    BuyOnceUseForever("buy_once_use_forever.json"),
    NoAdsOfflineAccess("no_ads_offline_access.json"),
    UnlockAllContent("unlock_all_content.json"),
    UpgradeTodayAndGetExclusiveAccessToYourPersonalized("upgrade_today_and_get_exclusive_access_to_your_personalized_language_training_program.json"),
    Continue("continue.json"),
    FinishYourHomeWork("finish_your_homework.json"),
    LearnFasterWithPremium("learn_faster_with_premium.json"),
    MasterMoreVocabulary("master_more_vocabulary.json"),
    /**
     * The file name is shorter than the constant name, so lookups depend on this string, never on
     * the constant's name.
     */
    CantSpeakAtTheMoment("cant_speak_at_moment.json"),
    Recording("recording.json"),
    AmericanAccent("american_accent.json"),
    BritishAccent("british_accent.json"),
    VocabularyList("vocabulary_list.json"),
    VocabularyTopics("vocabulary_topics.json"),
    DataIsBeingDownloaded("data_is_being_downloaded.json"),

    ViewAll("view_all.json"),

    WatchNow("watch_now.json"),
    WatchAVideoToUnlockThisContent("watch_a_video_to_unlock_this_content.json"),
    ProVersion("pro_version.json"),
    ThisAdHelpsUsKeepEducationFree("this_ad_helps_us_keep_education_free.json"),
    MoreTopicSet("more_topic_set.json"),
    Word("word.json"),
    /**
     * This file name starts with a capital T, and on a case-sensitive file system the file on disk
     * must use the same case.
     */
    TermsOfUse("Terms_of_use.json"),
    PrivacyPolicy("privacy_policy.json"),
    Definition("definition.json"),
    Example("example.json"),
    PleaseWait("please_wait.json"),
    SeeMore("see_more.json"),
    Book("book.json"),

    AboutApp("about_app.json"),
    ChangeLanguage("change_language.json"),
    FontSize("font_size.json"),
    DarkMode("dark_mode.json"),
    Feedback("feedback.json"),
    LightMode("light_mode.json"),
    NotificationReminder("notification_reminder.json"),
    PleaseCheckYourInternetConnectionAndTryAgain("please_check_your_internet_connection_and_try_again.json"),
    RateThisApp("rate_this_app.json"),
    SelectLanguage("select_language.json"),
    ShareApps("share_apps.json"),
    Learned("learned.json"),
    ShouldLearn("should_learn.json"),
    Cancel("cancel.json"),
    Submit("submit.json"),
    Confirm("confirm.json"),
    Unlock("unlock.json"),
    Store("store.json"),

    /**
     * The file name begins with download, not downloading, so it cannot be derived from the
     * constant name.
     */
    DownloadingPleaseWait("download_please_wait.json"),
    GeneralVocabulary("general_vocabulary.json"),

    TypingWhatYouHear("typing_what_you_hear.json"),
    Check("check.json"),

    ListenAndWrite("listen_and_write.json"),
    Topic("topic.json"),

    Setting("setting.json"),

    FeedbackTitle("feedback_title.json"),
    PleaseSelectYourLanguage("please_select_your_language.json"),
    ReminderNotificationsHaveBeenTurnedOff("reminder_notifications_have_been_turned_off.json"),
    /**
     * The file name ends at get_more and leaves out the word vocabulary that the constant name
     * carries.
     */
    PleaseEnableThisFunctionToGetMoreVocabulary("please_enable_this_function_to_get_more.json"),
    PleaseRateYourExperience("please_rate_your_experience.json"),
    PleaseWriteYourCommentsSuggestionsFeedbackHere("please_write_your_comments_suggestions_feedback_here.json"),
    RateInThePlayStore("rate_in_the_play_store.json"),
    RatePopupAskTitle("rate_popup_ask_title.json"),
    RatePopupAskMessage("rate_popup_ask_message.json"),
    RatePopupAskOk("rate_popup_ask_ok.json"),
    RatePopupAskNo("rate_popup_ask_no.json"),
    RatePopupTitle("rate_popup_title.json"),
    RatePopupMessage("rate_popup_message.json"),
    RatePopupOk("rate_popup_ok.json"),
    RatePopupLater("rate_popup_later.json"),
    RatePopupNo("rate_popup_no.json"),
    RateOkWithThat("rate_popup_I_m_ok_with_that.json"),
    RateGreatChoice("rate_popup_great_choice.json"),
    RateOhThatSad("rate_popup_oh_that_sad.json")

}
