/*
 * Reads the dictionary list once in onCreate and hands it to PagerAdapter together with the word
 * to look up. TabLayoutMediator keeps the tabs and pages in step, with each tab titled by the
 * dictionary's name. The close button finishes with a right-to-left animation.
 */
package com.tortator.software.en30000wordwithpicture.managerdictionary

import android.os.Bundle
import android.os.Environment
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.Dictionaries
import java.io.File

/**
 * Pages of online dictionaries for the "vocabulary" extra, one WebView each (PagerAdapter), over
 * words_dictionary/dictionary.json.
 */
class DictionariesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictionaries)

        // getDataDirectory is "/data", so the file read is
        // /data/data/com.tortator.software.en30000wordwithpicture/words_dictionary/dictionary.json.
        val dictionaries = Dictionaries.fromJson(File(Environment.getDataDirectory().toString() +
                "/data/com.tortator.software.en30000wordwithpicture/words_dictionary/", "dictionary.json")).dictionary
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        // A missing "vocabulary" extra becomes an empty word.
        viewPager.adapter = PagerAdapter(this, dictionaries, intent.getStringExtra("vocabulary") ?: "")
        // Tab titles index the same list the adapter received, so tab n is always named after page
        // n.
        TabLayoutMediator(findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = dictionaries[position].name
        }.attach()

        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener {
            // The transition is set right after finish so it applies to this closing.
            finish()
            overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left)
        }
    }
}
