/*
 * Runs a picture quiz over the word list that FetchDatabase's shared instance holds when the
 * activity is constructed. nextQuestion picks one random word, shows its picture and labels up to
 * four buttons with English words, one of them the answer. A tap scores a right pick, plays a
 * sound and updates the score label. It then calls nextQuestion again, which relabels the buttons
 * and replaces their listeners.
 */
package com.tortator.software.en30000wordwithpicture.games

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.Datum
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.games.helper.AudioEffectFiles
import com.tortator.software.en30000wordwithpicture.games.helper.AudioGame
import com.tortator.software.en30000wordwithpicture.games.helper.BackGroundThemeMode

/**
 * Game over the open topic's words (the picture quiz): a word's picture and up to four words to
 * pick from. A right pick scores and plays the ding, a wrong one the wrong sound; then the next
 * picture comes.
 */
class GamesCollectionActivity : AppCompatActivity() {

    /**
     * A null dataSource becomes an empty list, so the quiz never starts and the buttons keep their
     * layout state.
     */
    private val words: List<Datum> = FetchDatabase.sharedInstance.dataSource.orEmpty()
    private val player = AudioGame.instance
    private var score = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_games_collection)
        player.download()
        BackGroundThemeMode.instance.setImagesViewBackGround(findViewById(R.id.imageViewBackground))
        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener { finish() }
        // random() throws on an empty list, so no round starts without words.
        if (words.isNotEmpty()) nextQuestion()
    }

    private fun nextQuestion() {
        val answer = words.random()
        // Up to three other words plus the answer, shuffled so the answer's button changes; with
        // two words in total, choices holds two and the last two buttons stay empty.
        val choices = (words.filter { it != answer }.shuffled().take(3) + answer).shuffled()
        SetImagesView.sharedInstance.setImagesView(answer.image, findViewById(R.id.imageViewData))
        listOf(R.id.btnAnswer0, R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3).forEachIndexed { i, id ->
            val button = findViewById<Button>(id)
            val choice = choices.getOrNull(i)
            // Buttons past the end of choices are disabled, and a missing "en" translation leaves
            // the label blank.
            button.isEnabled = choice != null
            button.text = choice?.vocabularyTranslate?.get("en") ?: ""
            button.setOnClickListener {
                if (choice == answer) {
                    score++
                    player.playAudio(AudioEffectFiles.SoundDing.fileName)
                } else {
                    player.playAudio(AudioEffectFiles.SoundWrong.fileName)
                }
                findViewById<TextView>(R.id.lblScore).text = score.toString()
                // Each round sets new listeners on all four buttons, so a button only ever answers
                // the round it was labelled for.
                nextQuestion()
            }
        }
    }
}
