package com.tortator.software.en30000wordwithpicture

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.fragment.language.model.LanguagesSpeakModel
import unnamed.AppPreferences

/**
 * The older version's language picker: the languages of languages_all.json. A tap stores the
 * code as AppPreferences.codeLanguage, the language the topic names and texts are shown in, and
 * reopens TopicActivity in it.
 */
class LanguagesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result from fromJson shows an empty list instead of failing.
        val languages = LanguagesSpeakModel.fromJson(assets.open("languages_all.json").reader().readText()).orEmpty()
        val listView = ListView(this)
        // Rows follow the order of languages, so a row's position indexes languages directly.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, languages.map { it.nativeName })
        listView.setOnItemClickListener { _, _, position, _ ->
            AppPreferences.codeLanguage = languages[position].code
            // CLEAR_TOP closes the screens above a TopicActivity already in the task rather than
            // stacking another one on top.
            startActivity(Intent(this, TopicActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        setContentView(listView)
    }
}
