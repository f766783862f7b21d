/*
 * Maps each game sound effect to the audio file name it is stored under, the same five names that
 * AudioGame downloads and plays.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game.helper

enum class AudioEffectFiles(val fileName: String) {
    SoundDing("ding.mp3"),
    SoundWrong("wrong.mp3"),
    SoundWin("win.mp3"),
    SoundLose("lose.mp3"),
    SoundTick("tick.mp3")
}
