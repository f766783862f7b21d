/*
 * Drives the dictionary screen under Robolectric. It installs the sample topic with two words,
 * opens its flash cards and taps search on the first card. It then checks the dictionary holder's
 * two tabs, the URL the web view loaded, and the rows of the settings list. Each view is looked up
 * inside SampleTopic.waitFor because the fragments appear only after the main looper has run.
 */
package com.tortator.software.en30000wordwithpicture.fragment.dictionary.ui

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.topicvocabulary.SampleTopic
import com.tortator.software.en30000wordwithpicture.databinding.ItemFlashcardBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HolderDictionaryFragmentTest {

    @Test
    fun searchOpensDictionaryTabsAndSettings() {
        SampleTopic.install("apple", "banana")
        val activity = SampleTopic.open()
        val pager = SampleTopic.openFlashCards(activity, 11)
        // Card 0 is the one searched; the Wiktionary URL expected below shows that its word is
        // apple.
        ItemFlashcardBinding.bind(SampleTopic.cardView(pager, 0)).tvSearch.performClick()

        lateinit var tabs: TabLayout
        // The lateinit is assigned inside the lambda through also, so the assertion after the wait
        // can read it. Waiting for two tabs, not just a non-null layout, keeps the tab texts from
        // being read before both dictionaries are added.
        SampleTopic.waitFor { activity.findViewById<TabLayout>(R.id.tabLayout)?.also { tabs = it }?.tabCount == 2 }
        assertEquals(listOf("Wiktionary", "Cambridge Dictionary"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        lateinit var web: WebView
        SampleTopic.waitFor { activity.findViewById<WebView>(R.id.webView)?.also { web = it } != null }
        // lastLoadedUrl is the last URL given to the web view. This checks that Wiktionary, the
        // first tab, is loaded and that the word is put at the end of its page path.
        assertEquals("https://en.wiktionary.org/wiki/apple", shadowOf(web).lastLoadedUrl)

        // Settings: one row per dictionary of the file.
        activity.findViewById<android.view.View>(R.id.imbSettings).performClick()
        lateinit var rows: RecyclerView
        // childCount counts only laid-out rows, so waiting for 2 also waits until both rows are
        // bound, before getChildAt reads them.
        SampleTopic.waitFor { activity.findViewById<RecyclerView>(R.id.rvDictionaryConfiguration)?.also { rows = it }?.childCount == 2 }
        assertEquals(listOf("Wiktionary", "Cambridge Dictionary"),
            (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvWordKey).text.toString() })
    }
}
