/*
 * Loading screen that prepares local storage, refreshes remote settings and makes sure the topic
 * data is on disk before handing over to TopicActivity. onCreate shows a bottom progress dialog
 * and creates the document directories. onStart starts the remote-config fetch and, after a short
 * delay, setupDatabase, which either loads the databases from disk or first downloads the three
 * topic files. Once loading succeeds, the dialog closes, TopicActivity opens, this screen
 * finishes, and dictionary and support files download in the background. Remote values reach
 * FirebaseConfigPreferences only after a successful fetch.
 */
package com.tortator.software.en30000wordwithpicture.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.TopicActivity
import com.tortator.software.en30000wordwithpicture.customfun.CustomProgressDialogBottom
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.tortator.software.en30000wordwithpicture.download.DataDownloadType
import com.tortator.software.en30000wordwithpicture.download.DownloadSupportFiles
import com.tortator.software.en30000wordwithpicture.download.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.download.MyDownloadListener
import com.tortator.software.en30000wordwithpicture.download.MyDownloadManager
import com.tortator.software.en30000wordwithpicture.translate.Translator
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DocumentDirectory
import unnamed.DocumentDirectoryType
import unnamed.FirebaseConfigPreferences

class MainActivity : AppCompatActivity() {

    /**
     * Assigned on every onStart by setupAppremoteConfiguration; updateValueFirebase reads it only
     * from the fetch listener, which runs after that assignment.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Builds the app's private data path in setupDatabase and is compared against the same literal
     * in onStart before loading starts.
     */
    private var PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"


    /**
     * One dialog serves the whole screen: shown in onCreate, then dismissed either after the pages
     * open or by onTopicDataFail.
     */
    private val progressDialog = CustomProgressDialogBottom()

    private val topic_data = "topic_data"



    /**
     * These strings are the remote parameter names, used both as keys in the defaults map and for
     * lookups in updateValueFirebase, so changing one changes which server value is read.
     */
    private val isFirebaseRemoteConfigAlreadyLaunchedOnce = "isFirebaseRemoteConfigAlreadyLaunchedOnce"
    private val isContentLocked = "isContentLocked"
    private val isTopicContentLocked = "isTopicContentLocked"
    private val isAdOnLockScreen = "isAdOnLockScreen"
    private val adLimitsPerPage = "adLimitsPerPage"
    private val adTimerShowAd = "adTimerShowAd"
    private val indexPathRowTopicContentLocked = "indexPathRowTopicContentLocked"
    private val indexPathRowGeneralContentLocked = "indexPathRowGeneralContentLocked"
    private val isRandomTopic = "isRandomTopic"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while data loads or downloads.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // When there is no action bar the forced unwrap throws, and the empty catch leaves the
        // layout as it is.
        try {
            this.supportActionBar!!.hide()
        } catch (e: NullPointerException) {
        }

        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_main)

        // show progess dialog
        var translator = Translator.getTranslator(FileNameTranslator.LoadingData.fileName)
        // getTranslator gives null when no translation exists for the key, so the English text is
        // the fallback.
        if (translator != null){
            progressDialog.show(this, translator)
        }
        else {
            progressDialog.show(this,"Loading Data...")
        }

        val imageview: ImageView? = findViewById(R.id.imageView)
        imageview!!.setBackgroundResource(R.drawable.icon_oxford)

        // Runs in onCreate, before onStart starts loading or downloading.
        setupDatabaseDirectory()

        // The same variable is reused for the second label's text; each label keeps its layout
        // text when its translation is null.
        translator = Translator.getTranslator(FileNameTranslator.WithContentFrom.fileName)
        val detailText = Translator.getTranslator(FileNameTranslator.YouWillLearnCorrectWordUsage.fileName)

        if (translator != null) {
            val idContentFrom = findViewById<TextView>(R.id.idContentFrom)

            idContentFrom.text = translator
        }
        if (detailText != null) {
            val idDetail = findViewById<TextView>(R.id.idDetail)
            idDetail.text = detailText
        }

    }

    override fun onStart() {
        super.onStart()

        // The fetch is asynchronous, so database loading does not wait for remote values.
        setupAppremoteConfiguration()

        // wait a moment before loading or downloading the database
        GlobalScope.launch {
            // The coroutine runs on GlobalScope, so it is not cancelled with this activity.
            delay(500)

            if ("com.tortator.software.en30000wordwithpicture" == PACKAGE_NAME) {
                setupDatabase()
            }
        }
        // The lifecycle callbacks only log under a shared tag.
        Log.d("16842961", "In the onStart() event")



    }
    override fun onRestart() {
        super.onRestart()
        Log.d("16842961", "In the onRestart() event")
    }

    override fun onResume() {
        super.onResume()
        Log.d("16842961", "In the onResume() event")
    }
    override fun onPause() {
        super.onPause()
        Log.d("16842961", "In the onPause() event")
    }
    override fun onStop() {
        super.onStop()
        Log.d("16842961", "In the onStop() event")
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.d("16842961", "In the onDestroy() event")
    }

    /**
     * Each call creates the folder for one DocumentDirectoryType; a new folder type needs its own
     * call here.
     */
    private fun setupDatabaseDirectory() {
        /*
        khi nào cần tạo thêm folder nào thì cứ thêm vào đây
        */
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.Databases)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.TopicData)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.TopicJson)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.SavedTopic)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.SavedData)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.Data)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.TopicImages)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.AppTranslatorSupport)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.WordsDictionary)
        // Game File
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.GameData)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.GameAudio)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.GameIcon)
        DocumentDirectory.instance.createDocumentDirectory(DocumentDirectoryType.GameBackGround)
    }
    /**
     * Called from the delayed coroutines in setupDatabase after the pages are shown; the words
     * dictionary is requested before the other support files.
     */
    fun downloadSupportFiles() {
        DownloadSupportFiles.sharedInstance.downloadWordsDictionary()
        DownloadSupportFiles.sharedInstance.downloadSupportFiles()
    }

    private fun setupDatabase() {

        // Environment.getDataDirectory() is "/data", so this becomes
        // "/data/data/<package>/databases/topic_data/", where all three topic files are checked.
        val dir = Environment.getDataDirectory().toString() + "/data/" + PACKAGE_NAME + "/databases/topic_data/"
        val file = File(dir, "topic_data_little.json")
        val files = listOf(file, File(dir, "group_general.json"), File(dir, "general_vocabulary_list.json"))

        // The topics and the books need all three topic files; a missing one is downloaded again.
        if (files.all { it.exists() }){
            // The topic, book, element book and saved-topic databases are loaded before the topics
            // screen opens.
            FetchDatabase.sharedInstance.loadTopicDatabase()
            FetchDatabase.sharedInstance.loadBookDatabase()
            FetchDatabase.sharedInstance.loadElementBookDatabase()
            FetchDatabase.sharedInstance.loadSavedTopicDatabase()
            presentPages()
            // finish() in presentPages only schedules the close, so the dialog can still be
            // dismissed here.
            progressDialog.dialog.dismiss()

            // Support files start half a second later, after the topics screen has been launched.
            GlobalScope.launch {
                delay(500)
                downloadSupportFiles()
            }
        }
        else {
            // Three independent downloads start together; pages open when the last of the three
            // arrives (a file already on disk reports nothing), once only.
            MyDownloadManager(object : MyDownloadListener {
                override fun onFinishDownload() {
                    // Downloads finish in any order, so nothing is loaded until all three files
                    // exist; isFinishing stops a second pass after presentPages has called
                    // finish().
                    if (!files.all { it.exists() } || isFinishing) return
                    FetchDatabase.sharedInstance.loadTopicDatabase()
                    FetchDatabase.sharedInstance.loadBookDatabase()
                    FetchDatabase.sharedInstance.loadElementBookDatabase()
                    presentPages()
                    // A failed download dismisses the dialog with a message instead (onTopicDataFail).
                    progressDialog.dialog.dismiss()
                    GlobalScope.launch {
                        delay(500)
                        downloadSupportFiles()
                    }

                }

                override fun onStartDownload() {}

                override fun onProgress(progress: Int) {}

                // Each of the three downloads reports its own failure, so each failed file
                // dismisses the dialog and shows the toast.
                override fun onFail(errorInfo: String) = onTopicDataFail()
            }).download(DataDownloadType.TopicData, "topic_data_little.json")

            MyDownloadManager(object : MyDownloadListener {
                // Re-entering setupDatabase reuses the on-disk branch once the third file is
                // present.
                override fun onFinishDownload() { if (files.all { it.exists() } && !isFinishing) setupDatabase() }

                override fun onStartDownload() {}

                override fun onProgress(progress: Int) {}

                override fun onFail(errorInfo: String) = onTopicDataFail()
            }).download(DataDownloadType.TopicData, "group_general.json")
            MyDownloadManager(object : MyDownloadListener {
                override fun onFinishDownload() { if (files.all { it.exists() } && !isFinishing) setupDatabase() }

                override fun onStartDownload() {}

                override fun onProgress(progress: Int) {}

                override fun onFail(errorInfo: String) = onTopicDataFail()
            }).download(DataDownloadType.TopicData, "general_vocabulary_list.json")
        }


    }

    // A topic file that could not be downloaded (no network) ends the wait with a message; the
    // screen's next start downloads the missing files again.
    private fun onTopicDataFail() {
        // Ends the wait without opening the topics screen.
        progressDialog.dialog.dismiss()
        Toast.makeText(this, Translator.getTranslator(FileNameTranslator.PleaseCheckYourInternetConnectionAndTryAgain.fileName) ?: "Please check your internet connection and try again", Toast.LENGTH_LONG).show()
    }

    private fun presentPages (){
        // Starts the topics screen with a plain intent and no extras.
        val intent = Intent(this, TopicActivity::class.java)
        startActivity(intent)
        // The loading screen is left, so Back from the topics leaves the app instead of loading
        // again.
        finish()
    }

    private fun setupAppremoteConfiguration() {

        // Uses the default Firebase Remote Config instance.
        remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Within an hour of the last fetch, fetchAndActivate activates cached values instead
            // of contacting the server.
            minimumFetchIntervalInSeconds = 3600 // 1h
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // A key the server does not send keeps the value stored so far instead of reading as 0 or
        // false (a 0 page limit would make SlideShowActivity divide by zero).
        remoteConfig.setDefaultsAsync(mapOf(
            isTopicContentLocked to FirebaseConfigPreferences.isTopicContentLocked,
            isContentLocked to FirebaseConfigPreferences.isContentLocked,
            isAdOnLockScreen to FirebaseConfigPreferences.isAdOnLockScreen,
            adLimitsPerPage to FirebaseConfigPreferences.adLimitsPerPage,
            adTimerShowAd to FirebaseConfigPreferences.adTimerShowAd,
            indexPathRowTopicContentLocked to FirebaseConfigPreferences.indexPathRowTopicContentLocked,
            indexPathRowGeneralContentLocked to FirebaseConfigPreferences.indexPathRowGeneralContentLocked,
            isRandomTopic to FirebaseConfigPreferences.isRandomTopic))


        // The listener is tied to this activity and is dropped when it stops. A failed task leaves
        // FirebaseConfigPreferences untouched.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.d("remoteConfig", "Config params updated: " + task.result)
                    updateValueFirebase()
                }
            }
    }

    /**
     * Copies the activated values into FirebaseConfigPreferences. Because the defaults come from
     * those same preferences, a key the server omits writes its old value back.
     */
    private fun updateValueFirebase() {

        FirebaseConfigPreferences.isTopicContentLocked = remoteConfig[isTopicContentLocked].asBoolean()
        FirebaseConfigPreferences.isContentLocked = remoteConfig[isContentLocked].asBoolean()
        FirebaseConfigPreferences.isAdOnLockScreen = remoteConfig[isAdOnLockScreen].asBoolean()

        // Numbers are read as doubles and truncated, so "5" gives 5 and "2.9" gives 2.
        FirebaseConfigPreferences.adLimitsPerPage = remoteConfig[adLimitsPerPage].asDouble().toInt()
        FirebaseConfigPreferences.adTimerShowAd = remoteConfig[adTimerShowAd].asDouble().toInt()

        FirebaseConfigPreferences.indexPathRowTopicContentLocked = remoteConfig[indexPathRowTopicContentLocked].asDouble().toInt()
        FirebaseConfigPreferences.indexPathRowGeneralContentLocked = remoteConfig[indexPathRowGeneralContentLocked].asDouble().toInt()
        FirebaseConfigPreferences.isRandomTopic = remoteConfig[isRandomTopic].asBoolean()


    }
}
