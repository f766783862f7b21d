/*
 * Plays each game of the sample topic through its real fragment. openGame installs the two-word
 * sample topic, waits for the topic screen, taps the game card at a given grid position and
 * returns the fragment that tap added. The tests then click or type or speak answers, read the
 * page and heart labels, and end on the lose dialog through one of its buttons. A @Before gives
 * every audio file a fixed length so sounds can play under Robolectric, and the speech recognizer
 * is driven through its shadow.
 */
package com.tortator.software.en30000wordwithpicture.fragment.game

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.SampleTopic
import com.tortator.software.en30000wordwithpicture.databinding.ButtonGameItemBinding
import com.tortator.software.en30000wordwithpicture.databinding.FragmentListeningGameBinding
import com.tortator.software.en30000wordwithpicture.databinding.FragmentWordConstructorBinding
import com.tortator.software.en30000wordwithpicture.databinding.ItemImageSelectorBinding
import com.tortator.software.en30000wordwithpicture.fragment.game.imageselector.ImageSelectorFragment
import com.tortator.software.en30000wordwithpicture.fragment.game.listening.ListeningGameFragment
import com.tortator.software.en30000wordwithpicture.fragment.game.translation.TranslationGameFragment
import com.tortator.software.en30000wordwithpicture.fragment.game.wordconstructor.WordConstructorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.concurrent.TimeUnit

/**
 * The four games of the sample "fruits" topic, each opened from its grid card: a
 * wrong answer costs one of the 10 hearts, a right one scores 1 of 30, and the tenth wrong answer
 * ends in the lose dialog.
 */
@RunWith(RobolectricTestRunner::class)
class GamesTest {

    /**
     * Runs only the main-looper tasks already due, so the UI updates a click posts land before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Effect sounds and words may be on disk: every audio file plays for 100 ms. */
    @Before
    fun playableAudio() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }

    /**
     * The grid position picks the game: 0 word constructor, 1 image selector, 2 listening, 3
     * translation. single() fails the test unless exactly one fragment of that type was added.
     */
    private fun openGame(position: Int, type: Class<out Fragment>): Fragment {
        SampleTopic.install("apple", "banana")
        val activity = SampleTopic.open()
        // rVCollectionCard reaching 11 items is taken as the sign the topic screen has loaded.
        // rVCardItem is then read without a wait, so its holder at position must already be bound.
        waitFor { activity.findViewById<RecyclerView>(R.id.rVCollectionCard).adapter!!.itemCount == 11 }
        activity.findViewById<RecyclerView>(R.id.rVCardItem).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return activity.supportFragmentManager.fragments.single { type.isInstance(it) }
    }

    /** Runs the main looper (and its clock) until [done]: the words load on a background thread, slowly on a cold, busy machine. */
    private fun waitFor(done: () -> Boolean) {
        // A 20 s wall-clock limit rather than a count of rounds, so a slow machine gets the same
        // real time.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun text(game: Fragment, id: Int) = game.requireView().findViewById<TextView>(id).text.toString()

    /**
     * page is the score label, for example 1 / 30; hearts is the number of hearts left out of 10.
     */
    private fun assertScore(game: Fragment, page: String, hearts: String) {
        assertEquals(page, text(game, R.id.tvPage))
        assertEquals(hearts, text(game, R.id.tvUserChooseWrongQuestion))
    }

    /** The lose dialog is up; [button] on it closes it. */
    private fun closeLoseDialog(button: Int) {
        // getLatestDialog is the last dialog shown anywhere, so this must be called right after
        // the losing answer.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("You Lose", dialog.findViewById<TextView>(R.id.tvDialogerTitle).text)
        dialog.findViewById<View>(button).performClick()
        idle()
        assertFalse(dialog.isShowing)
    }

    /** Two cards, one right: tapping both scores 1 and costs 1 heart; 9 more taps on the wrong one lose. */
    private fun playTwoCards(position: Int, type: Class<out Fragment>, card: (View) -> View): Fragment {
        val game = openGame(position, type)
        val cards = game.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { cards.findViewHolderForAdapterPosition(1) != null }
        // The two card views are taken once and kept, so all the clicks below go to the same
        // views.
        val (first, second) = (0..1).map { card(cards.findViewHolderForAdapterPosition(it)!!.itemView) }
        first.performClick()
        // Only the right card raises the page to 1 / 30, so the label after the first click tells
        // which card is wrong. For example, if it still reads 0 / 30, first is the wrong one.
        val wrong = if (text(game, R.id.tvPage) == "1 / 30") second else first
        // Either order leaves one right and one wrong answer: 1 / 30 and 9 hearts.
        second.performClick()
        assertScore(game, "1 / 30", "9")
        // Nine taps on the known wrong card take the hearts from 9 to 0, which opens the lose
        // dialog. The page stays at 1 / 30.
        repeat(9) { wrong.performClick() }
        assertScore(game, "1 / 30", "0")
        return game
    }

    @Test
    fun translationGameRestartsThenExitsThroughTheSheet() {
        val game = playTwoCards(3, TranslationGameFragment::class.java) { ButtonGameItemBinding.bind(it).itemButton }
        // Restart keeps the game fragment added; leaving goes through the finish sheet instead.
        closeLoseDialog(R.id.btnDialogerRestart)
        assertTrue(game.isAdded)
        game.requireView().findViewById<View>(R.id.imbFinish).performClick()
        idle()
        // The sheet opened by imbFinish is now the latest dialog; its exit button removes the
        // game.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnExit).performClick()
        idle()
        assertFalse(game.isAdded)
    }

    @Test
    fun imageSelectorGameQuits() {
        val game = playTwoCards(1, ImageSelectorFragment::class.java) { ItemImageSelectorBinding.bind(it).frl }
        closeLoseDialog(R.id.btnDialogerQuick)
        assertFalse(game.isAdded)
    }

    @Test
    fun wordConstructorChecksTheTypedWord() {
        val game = openGame(0, WordConstructorFragment::class.java)
        val b = FragmentWordConstructorBinding.bind(game.requireView())
        // Continue deals the next card (its word already on the hidden answer card), then the answer is typed.
        fun answer(word: () -> String) {
            b.btnContinue.performClick()
            b.edtGame.setText(word())
            b.btnCheck.performClick()
        }
        // pear is not one of the topic's two words, so it is wrong. One heart is lost and the
        // answer card scvChild is shown.
        answer { "pear" }
        assertScore(game, "0 / 30", "9")
        assertEquals(View.VISIBLE, b.scvChild.visibility)
        // Case and surrounding spaces do not count.
        answer { " " + b.tvWord.text.toString().uppercase() + " " }
        assertScore(game, "1 / 30", "9")
        // Nine more wrong answers take the hearts from 9 to 0.
        repeat(9) { answer { "pear" } }
        closeLoseDialog(R.id.btnDialogerQuick)
        assertFalse(game.isAdded)
    }

    @Test
    fun listeningGameHearsTheSpokenWord() {
        // RECORD_AUDIO is granted first, so the record button starts the recognizer instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val game = openGame(2, ListeningGameFragment::class.java)
        val b = FragmentListeningGameBinding.bind(game.requireView())
        // Each call taps record, idles so the recognizer is started, then gives the latest
        // recognizer the guesses as its result list.
        fun say(vararg heard: String) {
            b.flStartRecording.performClick()
            idle()
            val results = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*heard)) }
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results)
        }
        say("pear")
        // The intent the recognizer was started with carries en-US as its language.
        assertEquals("en-US", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
            .lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertScore(game, "0 / 30", "9")
        // The word label stays hidden after a wrong answer and shows after a right one.
        assertEquals(View.INVISIBLE, b.tvSubFlGameThree.visibility)
        // Any of the recognizer's guesses may be the word.
        say("pair", b.tvSubFlGameThree.text.toString().uppercase())
        assertScore(game, "1 / 30", "9")
        assertEquals(View.VISIBLE, b.tvSubFlGameThree.visibility)
        repeat(9) { say("pear") }
        closeLoseDialog(R.id.btnDialogerQuick)
        assertFalse(game.isAdded)
    }
}
