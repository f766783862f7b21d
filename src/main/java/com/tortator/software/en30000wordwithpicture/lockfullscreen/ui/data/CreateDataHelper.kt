/*
 * Picks a random JSON dataset file from the app's data_languages/json directory and parses it into
 * a LanguageDatasets. It passes the result to two writers: one stores a word entry for the lock
 * full screen, and the other rewrites a randomly chosen administered reminder with the same word
 * and reschedules its alarms. Parsing reports through ParseDataListener within the same call, so
 * on success both writers have finished when createDataNotification returns. sendNotification
 * works on its own and posts one reminder under a fixed notification id.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data

import android.content.Context
import android.os.Environment
import com.tortator.software.en30000wordwithpicture.fragment.vocabulary.model.LanguageDatasets
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.SingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.AlarmScheduler
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.NotificationCustomHelper
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.NotificationHelper
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import java.io.File

/**
 * The language preferences are read on every use, so a language change applies to the next word.
 */
object CreateDataHelper {
    /**
     * codeLanguageLearn selects most fields of the studied word; codeLanguageSpeak is used only
     * for the translation shown beside it.
     */
    private val codeLanguageLearn get() = AppPreferences.codeLanguageLearn.toString()
    private val codeLanguageSpeak get() = AppPreferences.codeLanguageSpeak.toString()
    /**
     * Returns without effect when the directory is missing, empty or cannot be listed; a parse
     * failure goes to onFail and neither writer runs.
     */
    fun createDataNotification(context: Context) {
        val directory = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data_languages/json")
        if (!directory.exists()) {
            return
        }
        if (directory.listFiles() != null && directory.listFiles().isNotEmpty()) {
            val files = directory.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Both writers receive the same parsed dataset, so the stored word and the
                // reminder always match.
                val datasetFile = files.random()
                parseData(datasetFile, object : ParseDataListener {
                    override fun onComplete(languageDatasets: LanguageDatasets) {
                        createLockFullScreenData(languageDatasets)
                        createReminderNotification(context, languageDatasets)
                    }

                    override fun onFail(errorInfo: String) {
                    }
                })
            }
        }
    }

    interface ParseDataListener {
        fun onComplete(languageDatasets: LanguageDatasets)
        fun onFail(errorInfo: String)
    }

    /**
     * A null or missing file triggers neither callback. onComplete runs inside the try, so an
     * exception thrown by either writer also ends up in onFail, possibly after the lock-screen
     * entry was saved.
     */
    private fun parseData(sourceRandomFile: File?, listener: ParseDataListener) {
        if (sourceRandomFile != null && sourceRandomFile.exists()) {
            try {
                val languageDatasets = LanguageDatasets.fromFile(sourceRandomFile)
                listener.onComplete(languageDatasets)
            } catch (e: Exception) {
                listener.onFail(e.toString())
            }
        }
    }

    internal fun createLockFullScreenData(languageDatasets: LanguageDatasets) {
        val lockFullScreenData = LockFullScreenData()
        // The headword is the learned-language entry of the translate map; audio is also taken in
        // the learned language but goes into audioEnUs, and audioEnUk is never set here.
        lockFullScreenData.word = languageDatasets.translate[codeLanguageLearn]
        lockFullScreenData.partOfSpeech = languageDatasets.partOfSpeech[codeLanguageLearn]
        lockFullScreenData.description = languageDatasets.definition[codeLanguageLearn]

        languageDatasets.examples[codeLanguageLearn]?.let {
            lockFullScreenData.examples = it.toTypedArray()
        }

        lockFullScreenData.audioEnUs = languageDatasets.audio[codeLanguageLearn]
        val typeOfDataTypeStudy = AppPreferences.typeOfDataTypeStudy
        // English study fills both US and GB transcriptions; other languages put their single
        // transcription into ipaEnUK and leave ipaEnUs unset; any other value leaves both unset.
        if (typeOfDataTypeStudy == "LEARN_ENGLISH") {
            lockFullScreenData.ipaEnUs = languageDatasets.phoneticTranscription["en-US"]
            lockFullScreenData.ipaEnUK = languageDatasets.phoneticTranscription["en-GB"]
        } else if (typeOfDataTypeStudy == "LEARN_OTHER_LANGUAGES") {
            lockFullScreenData.ipaEnUK = languageDatasets.phoneticTranscription[codeLanguageLearn]
        }

        lockFullScreenData.translate = languageDatasets.translate[codeLanguageSpeak]
        lockFullScreenData.images = languageDatasets.imageEdited.toTypedArray()

        val databaseHelper = LockFullScreenDbHelper()
        val model = Model(databaseHelper)
        val listData = model.loadAllData()
        // Keep the stored list small: once over the limit, drop the oldest entry instead of adding
        val limit = 20
        // With 21 stored rows, the first row from loadAllData is deleted and the new word is
        // skipped this time; at 20 or fewer rows the word is inserted unless present, so the table
        // peaks at 21.
        if (listData.size > limit) {
            model.deleteData(listData[0].id)
        } else {
            var found = false
            // The duplicate test is an exact, case-sensitive match, and a pair where either word
            // is null never matches.
            for (data in listData) {
                if (data.word != null && lockFullScreenData.word != null) {
                    if (data.word.equals(lockFullScreenData.word)) {
                        found = true
                        break
                    }
                }
            }
            if (found && !listData.isEmpty()) {
                return
            }
            model.createLockFullScreenData(lockFullScreenData)
        }
    }

    internal fun createReminderNotification(context: Context, languageDatasets: LanguageDatasets) {
        val databaseHelper = ReminderDbHelper()
        val listReminderAdministered = MainModel(databaseHelper).loadAdministeredReminders()
        val modelReminder = com.tortator.software.en30000wordwithpicture.notificationreminder.reminder.Model(databaseHelper)
        var title = languageDatasets.translate[codeLanguageLearn]
        if (title == null) {
            title = ""
        }
        var description = languageDatasets.definition[codeLanguageLearn]
        if (description == null) {
            description = ""
        }
        val imageUrl = languageDatasets.imageEdited.random()
        var subMessage = ""
        // Examples become bulleted text with bold tags removed: ["a <b>cat</b>", "dog"] gives "* a
        // cat \n * dog \n ".
        languageDatasets.examples[codeLanguageLearn]?.let { it ->
            subMessage = it.fold("") { acc, s ->
                acc + "* " + s.replace("<b>", "").replace("</b>", "") + " \n "
            }
        }
        // The reminder keeps its hour, minute, type and days, while its title, image, description
        // and sub-message take the new word.
        val reminderData = listReminderAdministered.random()
        modelReminder.reminderData = reminderData
        // The alarms are keyed by name and image, so the old ones are cancelled before these change.
        AlarmScheduler.removeAlarmsForReminder(context, reminderData)
        modelReminder.setHourAndMinute(reminderData.hour, reminderData.minute)
        modelReminder.updateReminder(title,
            reminderData.type,
            imageUrl,
            description,
            subMessage,
            reminderData.days!!,
            false)
        // The reminder is marked not administered, and its alarms are scheduled again from the
        // updated data.
        reminderData.setAdministered(false)
        AlarmScheduler.updateAlarmsForReminder(context, reminderData)
    }

    /**
     * Clears any notification under the fixed id 31031992, then gives the chosen reminder that
     * same id.
     */
    fun sendNotification(context: Context) {
        val singleNoti = SingleNotificationHelper()
        singleNoti.cancelNotificationIfOnePresent(context, 31031992)
        val databaseHelper = ReminderDbHelper()
        var listReminderUnAdministered = MainModel(databaseHelper).loadUnAdministeredReminders()
        // If every reminder is administered, the method falls back to all reminders; with none
        // stored, nothing is posted.
        if (listReminderUnAdministered.isEmpty()) {
            listReminderUnAdministered = MainModel(databaseHelper).loadAllReminders()
        }
        if (listReminderUnAdministered.isNotEmpty()) {
            val reminder = listReminderUnAdministered.random()
            reminder.id = 31031992
            try {
                NotificationCustomHelper.createNotification(context, reminder, false, true)
            } catch (e: Exception) {
                // Any exception from the custom notification leads to the plain helper with the
                // same arguments.
                NotificationHelper.createNotification(context, reminder, false, true)
            }
        }
    }
}
