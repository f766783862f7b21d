/*
 * Builds one topic's screen from its launch extras and a TopicVocabularyViewModel. The extras fill
 * the header row at once and, on a first creation, seed setupModel. The view model's loading state
 * then triggers updateCards and hides the waiting overlay, and each card-model update appends the
 * cards not yet listed. Games from the grid and the flash-card screen are added as fragments over
 * this screen's container, which stays underneath.
 */
package com.tortator.software.en30000wordwithpicture.activity.topicvocabulary

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.utils.CardItemViewAdapter
import com.tortator.software.en30000wordwithpicture.activity.utils.GridViewCardItemModel
import com.tortator.software.en30000wordwithpicture.customfun.SetImageViewTopic
import com.tortator.software.en30000wordwithpicture.databinding.ActivityTopicVocabularyBinding
import com.tortator.software.en30000wordwithpicture.fragment.game.imageselector.ImageSelectorFragment
import com.tortator.software.en30000wordwithpicture.fragment.game.listening.ListeningGameFragment
import com.tortator.software.en30000wordwithpicture.fragment.game.translation.TranslationGameFragment
import com.tortator.software.en30000wordwithpicture.fragment.game.wordconstructor.WordConstructorFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.adapter.CollectionCardAdapter
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.CollectionVocabularyData
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.ui.TopicVocabularyFragment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.LoadingStateTopicVocabulary
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.viewmodel.TopicVocabularyViewModel
import com.tortator.software.en30000wordwithpicture.ratingdialog.AppRating
import com.tortator.software.en30000wordwithpicture.ratingdialog.preferences.RatingThreshold
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.utils.pulse
import com.google.firebase.database.FirebaseDatabase

var CONSTANT_VOCABULARY = 0

/**
 * One topic's screen, opened from a topic or collection tap with the topic's extras: the topic
 * row, the game grid, the word cards (a tap shows the card detail) and the flash-card entry.
 */
class TopicVocabularyActivity : AppCompatActivity(), OnRateApp {

    private lateinit var binding: ActivityTopicVocabularyBinding
    /**
     * ViewModelProvider keeps the same view model across a rotation, so its cards and loading
     * state outlive the rebuilt screen; lazy delays creation until the first access in onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this)[TopicVocabularyViewModel::class.java] }
    private lateinit var collectionCardAdapter: CollectionCardAdapter
    /**
     * Counts how many of the view model's cards the adapter already holds; it starts at 0 for
     * every new activity, so a recreated screen's empty adapter receives all cards again.
     */
    private var cardsShown = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicVocabularyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing title becomes empty text, and the same value feeds the header, the topic row
        // and setupModel.
        val title = intent.getStringExtra("title") ?: ""
        binding.tvTitle.text = title
        binding.rowTopic.apply {
            tvRow.text = "${intent.getLongExtra("wordCount", 0)}"
            intent.getStringExtra("image")?.let {
                SetImageViewTopic.sharedInstance.setImageViewTopic(it, ivTopic)
            }
            // The percentage extra is a Long that defaults to 0 and is narrowed to Int for the
            // progress bar.
            pbProgress.progress = intent.getLongExtra("completedPercentage", 0).toInt()
            tvTitle.text = title
            tvTitleTranslate.text = intent.getStringExtra("titleTranslate")
            // INVISIBLE rather than GONE hides the lock while keeping its space in the row.
            ivLock.visibility = View.INVISIBLE
        }

        // Two columns, so the four game entries fill two rows.
        binding.rVCardItem.layoutManager = GridLayoutManager(this, 2)
        binding.rVCardItem.adapter = CardItemViewAdapter(this, GridViewCardItemModel.getModels(),
            object : CardItemViewAdapter.ItemClickListener {
                override fun onItemClickListener(item: GridViewCardItemModel, position: Int) {
                    openGame(item, position)
                }
            })

        // Starts empty; the card-model observer fills it.
        collectionCardAdapter = CollectionCardAdapter(this, arrayListOf())
        binding.rVCollectionCard.layoutManager = LinearLayoutManager(this)
        binding.rVCollectionCard.adapter = collectionCardAdapter

        binding.cvFlashCardItem.setOnClickListener {
            it.pulse()
            // The flash-card screen is added over this one, the same way a game is.
            openFragment(TopicVocabularyFragment.newInstance())
        }
        binding.btnDismiss.setOnClickListener {
            it.pulse()
            finish()
        }

        viewModel.loadingStateTopicVocabulary.observe(this) {
            // The topic's words are known: load the first cards.
            if (it == LoadingStateTopicVocabulary.END_SETUP_MODEL) viewModel.updateCards()
            // Any other state leaves the waiting overlay showing.
            if (it == LoadingStateTopicVocabulary.LOADED || it == LoadingStateTopicVocabulary.REFRESH) {
                binding.flWaiting.visibility = View.GONE
            }
        }
        viewModel.getCardModel.observe(this) {
            // Cards of downloaded words come after the list was posted, and posts can merge, so
            // every card the view model holds and the list lacks is added (as the flash cards do).
            val cards = ArrayList(viewModel.arrData)
            // For example, with cardsShown at 10 and 25 cards held, indexes 10..24 are mapped and
            // appended, and cardsShown becomes 25. Each card is flagged by whether the
            // should-learn and already-knew lists contain it. The ArrayList copy fixes the range
            // while mapping.
            collectionCardAdapter.addData(ArrayList(cards.subList(cardsShown, cards.size).map {
                CollectionVocabularyData(it, viewModel.arrDataShouldLearn.contains(it), viewModel.arrDataAlreadyKnew.contains(it))
            }))
            cardsShown = cards.size
        }

        // A screen recreated over a loaded view model (e.g. after a rotation) shows its cards again.
        if (viewModel.getCardModel.value == null) viewModel.setupModel(
            intent.getStringExtra("elementWords") ?: "",
            intent.getStringExtra("elementConfigurationTopics") ?: "",
            title
        )
    }

    /**
     * Grid positions 0..3 are the games (word constructor, photo constructor, listening, word
     * translation), shown over this screen.
     */
    private fun openGame(item: GridViewCardItemModel, position: Int) {
        // Positions equal the ids in GridViewCardItemModel.getModels; each game receives the
        // entry's title, and any other position opens nothing.
        val fragment: Fragment? = when (position) {
            0 -> WordConstructorFragment.newInstance(item.title)
            1 -> ImageSelectorFragment.newInstance(item.title)
            2 -> ListeningGameFragment.newInstance(item.title)
            3 -> TranslationGameFragment.newInstance(item.title)
            else -> null
        }
        fragment?.let { openFragment(it) }
    }

    private fun openFragment(fragment: Fragment) {
        // Using add rather than replace keeps this screen's views under the new fragment; slide_in
        // animates the added fragment in.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, R.anim.fade_out)
            .add(R.id.container_topic_vocabulary_activity, fragment)
            .commit()
    }

    /**
     * Asks for a rating as the settings screen does: feedback goes to the database, a store rating
     * is remembered.
     */
    override fun onRateApp() {
        // Feedback text is written under user_feedback with a key built from Build.DEVICE, the
        // device's design name, so setValue replaces earlier feedback stored under the same name.
        // Tapping rate now sets isAlreadyRateApp. Whether the dialog appears at all is decided by
        // showIfMeetsConditions.
        AppRating.Builder(this)
            .setRatingThreshold(RatingThreshold.THREE_AND_A_HALF)
            .setUseCustomFeedback(true)
            .setCustomFeedbackButtonClickListener {
                FirebaseDatabase.getInstance().getReference("user_feedback")
                    .child("android_id-" + Build.DEVICE)
                    .setValue(it)
            }
            .setAdditionalRateNowButtonClickListener { AppPreferences.isAlreadyRateApp = true }
            .showIfMeetsConditions()
    }
}
