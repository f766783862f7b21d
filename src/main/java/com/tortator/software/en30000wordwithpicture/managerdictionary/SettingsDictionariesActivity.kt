package com.tortator.software.en30000wordwithpicture.managerdictionary

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.managerdictionary.helper.DictionariesAdapter
import com.tortator.software.en30000wordwithpicture.managerdictionary.helper.FetchWordsDictionaryDatabase
import com.tortator.software.en30000wordwithpicture.managerdictionary.helper.WordsDictionary

/**
 * Lists available dictionaries; item and button clicks are currently no-ops.
 */
class SettingsDictionariesActivity() : AppCompatActivity() {
    private var adapterDictionaries: DictionariesAdapter? = null
    private var dictionaryDataSource: List<WordsDictionary>? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_dictionaries)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Hiding the action bar is skipped when the theme provides none.
        try {
            this.supportActionBar!!.hide()
        } catch (e: NullPointerException) {
        }

        // Loading must come before reading dictonaryDataSource, which is filled by it.
        FetchWordsDictionaryDatabase.sharedInstance.loadJsonDictonary()
        dictionaryDataSource = FetchWordsDictionaryDatabase.sharedInstance.dictonaryDataSource
        recyclerView = findViewById(R.id.recycleView)

        if (recyclerView != null) {
            val recyclerManager = LinearLayoutManager(this)
            recyclerManager.orientation = RecyclerView.VERTICAL
            recyclerView?.layoutManager = recyclerManager
        }

        setUpAdapter()
        initActionMethods()
    }

    private fun setUpAdapter() {
        adapterDictionaries = dictionaryDataSource?.let { DictionariesAdapter(it, this) }
        recyclerView?.adapter = adapterDictionaries
        // Throws if the data source was null, since no adapter is created then.
        adapterDictionaries!!.setOnItemClickListener(object :
            DictionariesAdapter.ClickListener {
            override fun onButtonClick(button: ImageButton, position: Int) {

            }
            override fun onItemClick(v: View, position: Int) {
            }
        })
    }

    private fun initActionMethods() {
        findViewById<ImageButton>(R.id.btnFinnish).setOnClickListener {
            finish()
            // Must follow finish() to override the closing animation.
            overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left)
        }
    }

}
