/*
 * Lists the words of the open topic, taking them from FetchDatabase's current word list and the
 * language chosen in AppPreferences. A tap opens DescriptionsActivity right away when the word's
 * description JSON is already on disk. Otherwise it first asks DownloadManager to fetch the word's
 * data and passes the same open action as its completion.
 */
package com.tortator.software.en30000wordwithpicture.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.download.DownloadManager
import unnamed.AppPreferences
import java.io.File

/**
 * Explore the open topic: its words with their translations; a tap opens the word's picture,
 * meaning and example (DescriptionsActivity), once the word's files are downloaded when its
 * description is not on disk.
 */
class ExploreActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no word list loaded this is an empty list, so the screen shows no rows instead of
        // failing.
        val words = FetchDatabase.sharedInstance.dataSource.orEmpty()
        val codeLanguage = AppPreferences.codeLanguage
        val listView = ListView(this)
        // Each row is the English word and the translation joined by a dash. listOfNotNull drops a
        // missing translation, so a word with only "en" shows just the English word.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            words.map { listOfNotNull(it.vocabularyTranslate["en"], it.vocabularyTranslate[codeLanguage]).joinToString(" — ") })
        listView.setOnItemClickListener { _, _, position, _ ->
            val word = words[position]
            // The screen opener is built once so the same action serves both the on-disk case and
            // the download completion.
            val open = {
                startActivity(Intent(this, DescriptionsActivity::class.java)
                    .putExtra("vocabulary", word.vocabularyTranslate["en"])
                    .putExtra("vocabularyTranslate", word.vocabularyTranslate[codeLanguage])
                    .putExtra("imageName", word.image)
                    .putExtra("json", word.json))
            }
            // Looks under the app's data directory for
            // databases/data/<parentDirectory>/jsons/<json>, the same folder layout FetchDatabase
            // reads.
            if (File(Environment.getDataDirectory(), "data/$packageName/databases/data/${FetchDatabase.sharedInstance.parentDirectory}/jsons/${word.json}").exists()) open()
            else DownloadManager.sharedInstance.downloadCurrentData(word, open)
        }
        setContentView(listView)
    }
}
