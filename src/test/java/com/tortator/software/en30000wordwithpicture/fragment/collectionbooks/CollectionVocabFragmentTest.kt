/*
 * Tests the collections tab of NavigationActivity with the sample topics from TopicsTabs. It
 * covers the paged category list, the view-all grid in container_collection_vocab, opening topics
 * into TopicVocabularyActivity and the in-progress records kept in data_saved. Tabs are switched
 * by setting the bottom navigation's selected item, and asynchronous loading is awaited with
 * waitFor. One case binds the horizontal adapters directly to check that a card without a picture
 * clears the image left by the card before it.
 */
package com.tortator.software.en30000wordwithpicture.fragment.collectionbooks

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.TopicVocabularyActivity
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter.HorizontalCollectionAdapter
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.adapter.HorizontalCollectionAdapterInProgress
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.model.VerticalCollectionModel
import com.tortator.software.en30000wordwithpicture.fragment.collectionbooks.ui.LoadMoreCollectionFragment
import com.tortator.software.en30000wordwithpicture.fragment.topic.dataclass.ElementWords
import com.tortator.software.en30000wordwithpicture.fragment.topic.model.HorizontalModel
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.app
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.row
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.started
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.texts
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CollectionVocabFragmentTest {

    /**
     * Setting selectedItemId fires the same selection handling as a tap; idle then runs the posted
     * fragment work.
     */
    private fun openTab(activity: NavigationActivity, id: Int = R.id.navigation_collections) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list(activity: NavigationActivity) = activity.findViewById<RecyclerView>(R.id.verticalRvTopic)

    /**
     * Each category row holds its topic cards in a horizontal list, and the card is looked up
     * there.
     */
    private fun topicCard(categoryRow: View, position: Int) =
        row(categoryRow.findViewById(R.id.horizontalRv), position)

    @Test
    fun categoriesListed_scrollLoadsTheNextPart_viewAllShowsTheGrid_aTopicOpens() {
        TopicsTabs.install(wordsOnDisk = true)
        // ten-word topics, all on disk: they open from the grid and from the list
        listOf("fruits", "basics").map { File(app, "data_root/element_words/${it}_words.json") }
            .forEach { it.writeText(ElementWords(ArrayList(ElementWords.fromJson(it).elementWords.take(10))).toJson()) }
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val activity = controller.get()
        openTab(activity)
        val rv = list(activity)
        // the title row and general_categories_part_1..5
        waitFor { rv.adapter?.itemCount == 6 }
        assertTrue(texts(row(rv, 1)).contains("General vocabulary"))
        assertTrue(texts(row(rv, 5)).contains("Basics 5"))

        row(rv, 0)
        // Scrolling far past the end reaches the bottom and is expected to load the next part,
        // adding one row (6 to 7) titled Basics 6.
        rv.scrollBy(0, 10_000)
        waitFor { rv.adapter?.itemCount == 7 && texts(row(rv, 6)).contains("Basics 6") }

        row(rv, 2).findViewById<View>(R.id.btnMore).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container_collection_vocab) is LoadMoreCollectionFragment }
        // The grid covers the tab, so the bottom navigation is expected to stay hidden until the
        // grid is closed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
        val grid = activity.findViewById<View>(R.id.container_collection_vocab)
        // The grid is expected to show the topics by their translated titles.
        waitFor { texts(grid).containsAll(listOf("Trái cây", "Động vật", "Đồ vật hằng ngày")) }
        row(grid.findViewById(R.id.horizontalRv), 0).performClick()
        waitFor { started(activity)?.getStringExtra("identification") == "fruits" }

        grid.findViewById<View>(R.id.ivFinish).performClick()
        waitFor { activity.findViewById<View>(R.id.bottom_navigation).visibility == View.VISIBLE }
        topicCard(row(rv, 2), 0).performClick()
        // The assertions run inside the wait: once an intent is started, a wrong class or topic
        // fails at once instead of being retried.
        waitFor { started(activity)?.also {
            assertEquals(TopicVocabularyActivity::class.java.name, it.component!!.className)
            assertEquals("basics", it.getStringExtra("identification"))
        } != null }
        // Opening a topic is expected to record it in the in-progress file.
        waitFor { File(app, "data_saved/collection_data_in_process_items.json").exists() }

        // a rotation brings the grid back
        row(rv, 2).findViewById<View>(R.id.btnMore).performClick()
        // The grid was reopened just before recreate, so this checks that it survives the
        // rotation.
        val again = controller.recreate().get()
        waitFor { texts(again.findViewById(R.id.container_collection_vocab)).contains("Trái cây") }
    }

    @Test
    fun savedInProgressItemsPastTheThirdStaySaved_andTheirGridIsSpacedOnce() {
        TopicsTabs.install(wordsOnDisk = true)
        val saved = listOf("fruits", "animals", "everyday", "more_basics")
            .map { HorizontalModel(it, null, it, null, 11, "${it}_words.json", "${it}_configuration.json", 0) }
        // The first three topics go to the main in-progress file and the fourth to its load-more
        // file, which the main record names as its next part.
        mapOf("" to saved.take(3), "_load_more" to saved.drop(3)).forEach { (name, topics) ->
            File(app, "data_saved/collection_data_in_process_items$name.json").writeText(VerticalCollectionModel(
                null, "In progress", null, null, ArrayList(topics), "collection_data_in_process_items_load_more.json", null).toJson())
        }
        val activity = TopicsTabs.launch()
        openTab(activity)
        val rv = list(activity)
        // Seven rows: the six of a fresh tab plus the saved In progress row.
        waitFor { rv.adapter?.itemCount == 7 }
        // Finds a row by its text among rows 1 to 6 rather than by position.
        fun rowWith(text: String) = row(rv, (1 until 7).first { texts(row(rv, it)).contains(text) })
        rowWith("In progress").findViewById<View>(R.id.btnMore).performClick()
        val grid = activity.findViewById<View>(R.id.container_collection_vocab)
        waitFor { texts(grid).contains("more_basics") }
        // Exactly one item decoration means the grid's spacing must not be added twice.
        assertEquals(1, grid.findViewById<RecyclerView>(R.id.horizontalRv).itemDecorationCount)
        grid.findViewById<View>(R.id.ivFinish).performClick()

        topicCard(rowWith("Basics 3"), 0).performClick()
        // After another topic is opened, the load-more file must still list more_basics and now
        // also everyday, so topics past the third remain saved.
        waitFor { File(app, "data_saved/collection_data_in_process_items_load_more.json").readText()
            .let { it.contains("everyday") && it.contains("more_basics") } }
    }

    @Test
    fun aCardWithoutPictureDropsThePictureOfTheCardBefore() {
        val cards = arrayListOf(HorizontalModel("fruits", "fruits.png", "Fruits", null, 11, "fruits_words.json", "fruits_configuration.json", 0))
        cards += cards[0].copy(image = null)
        // The holders need a parent with an activity context to inflate into.
        val parent = FrameLayout(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get())
        fun <VH : RecyclerView.ViewHolder> check(adapter: RecyclerView.Adapter<VH>) {
            // Binds position 0, which has fruits.png, and then position 1, which has no image, on
            // one holder; the ImageView must end with no drawable.
            val holder = adapter.createViewHolder(parent, 0)
            (0..1).forEach { adapter.bindViewHolder(holder, it) }
            assertNull(holder.itemView.findViewById<ImageView>(R.id.ivTopic).drawable)
        }
        check(HorizontalCollectionAdapter(null, ArrayList(cards)))
        check(HorizontalCollectionAdapterInProgress(cards))
    }

    @Test
    fun openedTopic_showsInTheInProgressRowAndTheContinueCard() {
        TopicsTabs.install(wordsOnDisk = true)
        val activity = TopicsTabs.launch()
        openTab(activity)
        val rv = list(activity)
        waitFor { rv.adapter?.itemCount == 6 }
        topicCard(row(rv, 3), 0).performClick()
        waitFor { started(activity) != null }
        waitFor { File(app, "data_saved/collection_data_in_process_items.json").exists() }

        // Leaving the tab and coming back rebuilds the list, which must reach eight rows once the
        // in-progress data is read.
        openTab(activity, R.id.navigation_topics)
        openTab(activity)
        val rows = list(activity)
        waitFor { rows.adapter?.itemCount == 8 }
        // single also proves that exactly one In progress row appears among positions 2 to 7.
        val inProgress = (2 until 8).map { row(rows, it) }.single { texts(it).contains("In progress") }
        assertTrue(texts(inProgress).contains("Cơ bản"))
        topicCard(inProgress, 0).performClick()
        waitFor { started(activity)?.getStringExtra("identification") == "basics" }

        // The continue card, after the title, opens the same topic.
        assertTrue(texts(row(rows, 1)).contains("Cơ bản"))
        row(rows, 1).findViewById<View>(R.id.btnContinue).performClick()
        assertEquals("basics", started(activity)!!.getStringExtra("identification"))
    }
}
