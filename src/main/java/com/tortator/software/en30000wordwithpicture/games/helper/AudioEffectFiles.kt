/*
 * Maps each sound effect to the name of its audio file.
 */
package com.tortator.software.en30000wordwithpicture.games.helper

enum class AudioEffectFiles(val fileName: String){
    SoundDing("ding.mp3"),
    SoundWrong("wrong.mp3"),
    SoundWin("win.mp3"),
    SoundTick("tick.mp3")
}
