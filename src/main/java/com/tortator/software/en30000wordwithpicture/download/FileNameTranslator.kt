/*
 * Lists the JSON files that downloadSupportFiles requests as AppTranslatorSupport, one constant
 * per file, each holding its file name. DownloadSupportFiles walks all values and passes each
 * fileName as nameFile, so the set of constants is exactly the set of files requested.
 */
package com.tortator.software.en30000wordwithpicture.download

/**
 * fileName is passed on unchanged, so its exact spelling and letter case are what the download
 * receives. Renaming a constant leaves the requested file alone; editing the string changes it.
 */
enum class FileNameTranslator(val fileName: String) {
    LoadingData("loading_data.json"),
    BuyNow("buy_now.json"),
    BuyOnceUseForever("buy_once_use_forever.json"),
    PleaseWait("please_wait.json"),
    Book("book.json"),
    AboutApp("about_app.json"),
    AmericanAccent("american_accent.json"),
    BritishAccent("british_accent.json"),
    Cancel("cancel.json"),
    ChangeLanguage("change_language.json"),
    Collection("collection.json"),
    Explore("explore.json"),
    Flashcards("flashcards.json"),
    Games("games.json"),
    PleaseCheckYourInternetConnectionAndTryAgain("please_check_your_internet_connection_and_try_again.json"),
    RateThisApp("rate_this_app.json"),
    SavedVocabulary("saved_vocabulary.json"),
    SelectLanguage("select_language.json"),
    shareApps("share_apps.json"),
    SliderCards("slider_cards.json"),
    Slideshow("slideshow.json"),
    Volume("volume.json"),
    /**
     * This file name and a few others start with a capital letter, unlike most. They stay as they
     * stand because the string is the name that is requested.
     */
    YouHavenNotSavedAnyWords("You_haven_not_saved_any_words.json"),
    YourFeedbackIsHighlyAppreciated("your_feedback_is_highly_appreciated.json"),
    YouDoNotSaveAnyVocabulary("you_do_not_save_any_vocabulary.json"),
    YouDoNotSaveAnyTopic("You_do_not_save_any_topic.json"),

    /**
     * Declaration order sets the order in which downloads start, so the entries from here on start
     * after the ones above.
     */
    RandomVocabularyWordsList("random_vocabulary_words_list.json"),
    RandomTopicsList("random_topics_list.json"),

    Finish("finish.json"),
    DownloadingPleaseWait("downloading_please_wait.json"),

    GeneralVocabulary("general_vocabulary.json"),
    Topic("topic.json"),

    AudioHint("audio_hint.json"),
    /**
     * The constant name here is shortened, but the file name string is not.
     */
    ByRestartingYouWillReloadTheGame("by_restarting_you_will_reload_the_game_are_you_sure_you_want_to_do_it.json"),
    ChooseCorrectWordDescribesThisPicture("choose_correct_word_describes_this_picture.json"),
    ChooseWayToPlay("choose_way_to_play.json"),
    Easy("easy.json"),
    ExitGame("exit_game.json"),
    LookAtThePicturesAndChooseTheCorrectWords("look_at_the_pictures_and_choose_the_correct_words.json"),
    Minutes("minutes.json"),
    Play("play.json"),
    Questions("questions.json"),
    ReadThePhraseAndChooseTheCorrectPicture("read_the_phrase_and_choose_the_correct_picture.json"),
    RestartGame("restart_game.json"),
    ResumeGame("resume_game.json"),
    Setting("setting.json"),
    TimeChallenge("time_challenge.json"),
    Correct("correct.json"),
    Incorrect("incorrect.json"),

    ChallengeQuestions("challenge_questions.json"),

    LearnFasterWithPremium("learn_faster_with_premium.json"),
    MasterMoreVocabulary("master_more_vocabulary.json"),
    NoAdsOfflineAccess("no_ads_offline_access.json"),
    privacyPolicy("privacy_policy.json"),
    /**
     * Constant names mix styles, such as lower case and underscores here. Code that refers to them
     * must use them exactly as written.
     */
    restore_purchase("restore_purchase.json"),
    TermsOfUse("Terms_of_use.json"),
    UnlockAllContent("unlock_all_content.json"),
    UpgradeTodayAndGetExclusiveAccessToYourPersonalized("upgrade_today_and_get_exclusive_access_to_your_personalized_language_training_program.json"),

    WatchNow("watch_now.json"),
    WatchAVideoToUnlockThisContent("watch_a_video_to_unlock_this_content.json"),
    LockedContent("locked_content.json"),
    PleaseSelectYourLanguage("please_select_your_language.json"),
    WithContentFrom("with_content_from.json"),
    YouWillLearnCorrectWordUsage("you_will_learn_correct_word_usage.json"),
    RatePopupAskTitle("rate_popup_ask_title.json"),
    RatePopupAskMessage("rate_popup_ask_message.json"),
    RatePopupAskOk("rate_popup_ask_ok.json"),
    RatePopupAskNo("rate_popup_ask_no.json"),

    RatePopupTitle("rate_popup_title.json"),
    RatePopupMessage("rate_popup_message.json"),
    RatePopupOk("rate_popup_ok.json"),
    RatePopupLater("rate_popup_later.json"),
    RatePopupNo("rate_popup_no.json"),

    /**
     * Constant names in this group leave out the Popup part that their file names keep.
     */
    RateOkWithThat("rate_popup_I_m_ok_with_that.json"),
    RateGreatChoice("rate_popup_great_choice.json"),
    RateOhThatSad("rate_popup_oh_that_sad.json")

}
