/*
 * Lists the games, each with the file name of its icon image.
 */
package com.tortator.software.en30000wordwithpicture.games.helper

/**
 * Each file name is the game's name set between "icon" and "LightMode.png", so every icon here is
 * the light-mode version.
 */
enum class EnumGamesIcon(val fileName: String) {
    QuizTime("iconQuizTimeLightMode.png"),
    WordQuizTime("iconWordQuizTimeLightMode.png"),
    ImageQuizTime("iconImageQuizTimeLightMode.png"),
    photoTouch("iconphotoTouchLightMode.png"),
    PopQuiz("iconPopQuizLightMode.png"),
    TrueOrfalse("iconTrueOrfalseLightMode.png"),
    MatchWord("iconMatchWordLightMode.png"),
    LetterWord("iconLetterWordLightMode.png"),
    MatchUp("iconMatchUpLightMode.png"),
    Spelling("iconSpellingLightMode.png"),
    MemoryCards("iconMemoryCardsLightMode.png"),
    WordSearch("iconWordSearchLightMode.png"),
    SlidingPuzzle("iconSlidingPuzzleLightMode.png")
}
