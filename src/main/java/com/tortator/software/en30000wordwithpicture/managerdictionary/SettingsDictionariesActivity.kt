/*
 * Shows the dictionaries read from dictionary.json in a vertical RecyclerView through
 * DictionaryConfigurationAdapter, and closes with a slide animation. onCreate sets the layout,
 * keeps the screen on, and hides the action bar. It then reads the file from the app's
 * words_dictionary folder and wraps each entry in a DictionaryModel whose first argument is empty.
 * Last it calls setUpAdapter and then initActionMethods, since the adapter needs both the list and
 * the RecyclerView. Both click callbacks are empty, so tapping an item or its switch does nothing
 * on this screen.
 */
package com.tortator.software.en30000wordwithpicture.managerdictionary

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.Dictionaries
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.DictionaryModel
import com.tortator.software.en30000wordwithpicture.fragment.dictionaryconfiguration.adapter.DictionaryConfigurationAdapter
import java.io.File

class SettingsDictionariesActivity() : AppCompatActivity() {
    private var adapterDictionaries: DictionaryConfigurationAdapter? = null
    /**
     * Set once in onCreate, before setUpAdapter reads it.
     */
    private var dictionaryDataSource: List<DictionaryModel>? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_dictionaries)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // With no action bar, supportActionBar is null, so !! throws a NullPointerException; the
        // catch ignores it and the screen goes on.
        try {
            this.supportActionBar!!.hide()
        } catch (e: NullPointerException) {
        }

        // The dictionaries of words_dictionary/dictionary.json, as the dictionary screens read them.
        dictionaryDataSource = Dictionaries.fromJson(File(Environment.getDataDirectory().toString() +
                "/data/com.tortator.software.en30000wordwithpicture/words_dictionary/", "dictionary.json"))
            .dictionary.map { DictionaryModel("", it) }
        recyclerView = findViewById(R.id.recycleView)

        // findViewById returns null if the layout has no recycleView id; the layout manager is
        // then skipped, and the safe call in setUpAdapter sets nothing.
        if (recyclerView != null) {
            val recyclerManager = LinearLayoutManager(this)
            recyclerManager.orientation = RecyclerView.VERTICAL
            recyclerView?.layoutManager = recyclerManager
        }

        setUpAdapter()
        initActionMethods()
    }

    private fun setUpAdapter() {
        // The adapter gets its own ArrayList copy of the models.
        adapterDictionaries = dictionaryDataSource?.let { DictionaryConfigurationAdapter(ArrayList(it)) }
        recyclerView?.adapter = adapterDictionaries
        // dictionaryDataSource has already been assigned in onCreate, so let always produces an
        // adapter and !! does not throw here.
        adapterDictionaries!!.setOnItemClickListener(object :
            DictionaryConfigurationAdapter.ClickListener {
            override fun onSwitchClick(v: View, position: Int) {

            }
            override fun onItemClick(v: View?, position: Int) {
            }
        })
    }

    private fun initActionMethods() {
        // finish() comes before overridePendingTransition, so the right-to-left animation is used
        // for this closing transition.
        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left)
        }
    }

}
