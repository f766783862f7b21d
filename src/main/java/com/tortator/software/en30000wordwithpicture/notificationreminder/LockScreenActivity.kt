/*
 * Shows one reminder word over the lock screen. On creation it wakes the screen, lifts the
 * keyguard and looks up the reminder by its id extra. It then fills the image, word, description
 * and example views, hiding any whose field is null. Section titles and button labels come from
 * the translator, with English text when it returns null. Both buttons pass the launching intent's
 * extras to DataUtils; one button then closes the activity and the other opens the navigation
 * screen. Destroying the activity turns the screen off and restores the keyguard.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.databinding.ActivityLockScreenBinding
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import com.tortator.software.en30000wordwithpicture.utils.turnScreenOffAndKeyguardOn
import com.tortator.software.en30000wordwithpicture.utils.turnScreenOnAndKeyguardOff
import java.io.File

class LockScreenActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLockScreenBinding

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the wake and unlock done at the start of onCreate, so leaving this screen relocks
        // the device.
        turnScreenOffAndKeyguardOn(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        turnScreenOnAndKeyguardOff(this)
        binding = ActivityLockScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing id reads as 0, so the views keep their layout defaults and neither button gets
        // a listener.
        if (intent.extras!!.getInt(KEY_ID) > 0) {
            val reminder = DataUtils.getReminderById(intent.extras!!.getInt(KEY_ID))

            this.binding.apply {
                // A lookup that returns null likewise leaves the screen unfilled and the buttons
                // inert.
                if (reminder != null) {
                    // The image is looked up under the app's private data directory by the
                    // reminder's file name; if no file is there, the image view keeps its layout
                    // default.
                    val file = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/image/" + reminder.image)
                    if (file.exists()) {
                        val myBitmap = BitmapFactory.decodeFile(file.path)
                        ivImage.setImageBitmap(myBitmap)
                    }
                    if (reminder.name != null)
                        tvWord.text = reminder.name
                    else
                        tvWord.visibility = View.INVISIBLE

                    if (reminder.desc != null) {
                        tvTitleDescription.text = Translator.getTranslator(FileNameTranslator.Definition.fileName) ?: "Description"
                        tvDescription.text = reminder.desc
                    } else {
                        tvTitleDescription.visibility = View.INVISIBLE
                        tvDescription.visibility = View.INVISIBLE
                    }
                    if (reminder.note != null) {
                        tvTitleExample.text = Translator.getTranslator(FileNameTranslator.Example.fileName) ?: "Example"
                        tvExample.text = reminder.note
                    } else {
                        tvTitleExample.visibility = View.INVISIBLE
                        tvExample.visibility = View.INVISIBLE
                    }

                    val alreadyKnew: String = Translator.getTranslator(FileNameTranslator.Learned.fileName) ?: "Learned"
                    val shouldLearn: String = Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName) ?: "Should Learn"

                    btnAlreadyKnew.text = alreadyKnew
                    btnShouldLearn.text = shouldLearn

                    btnAlreadyKnew.setOnClickListener {
                        // The reminder is only updated when the launching intent carries an action
                        // and extras, as checked in removeAlarmsForReminder.
                        removeAlarmsForReminder(this@LockScreenActivity, intent)
                        finish()
                    }
                    btnShouldLearn.setOnClickListener {
                        removeAlarmsForReminder(this@LockScreenActivity, intent)
                        // This button does not call finish, so the activity stays in the back
                        // stack under the navigation screen and onDestroy runs later.
                        startActivity(Intent(this@LockScreenActivity, NavigationActivity::class.java))
                    }
                }

            }
        }
    }

    // Marks the reminder, cancels its alarms and dismisses its notification.
    private fun removeAlarmsForReminder(
        context: Context?,
        intent: Intent?
    ) {
        // Both buttons reach this check; an intent without an action leaves the reminder
        // untouched, though the button still closes or navigates.
        if ((context != null) && (intent != null) && (intent.action != null)) {
            val extras = intent.extras
            if (extras != null) {
                DataUtils.administerFromExtras(context, extras)
            }
        }
    }

}
