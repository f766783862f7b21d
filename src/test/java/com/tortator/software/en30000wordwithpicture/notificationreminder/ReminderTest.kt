/*
 * Robolectric tests of the reminder flow against shadowed system services. Each test sets reminder
 * state through DataUtils, schedules through AlarmScheduler and fires the scheduled
 * PendingIntents. It then idles the main looper so the broadcasts run, checks the shadow
 * NotificationManager and drives LockScreenActivity from a notification's full-screen intent.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.DataUtils
import com.tortator.software.en30000wordwithpicture.notificationreminder.notif.AlarmScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored list, so each read, such as the isEmpty check after the button
     * click, sees the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun alarmPostsReminderWhoseFullScreenCardMarksItLearned() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val apple = DataUtils.getReminderById(1)!!   // seeded: apple, full screen on screen
        DataUtils.setAdministered(1, false)
        AlarmScheduler.updateAlarmsForReminder(app, DataUtils.getReminderById(1)!!)
        assertEquals(7, alarms.size)

        // Any of the seven alarms is sent; the notification is then looked up under id 1, the
        // reminder's own id.
        alarms[3].operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(notifications).getNotification(1)
        // savedIntent is the Intent wrapped by the full-screen PendingIntent, which is what the
        // locked screen would start.
        val card = shadowOf(posted.fullScreenIntent).savedIntent
        assertEquals(LockScreenActivity::class.java.name, card.component?.className)

        val activity = Robolectric.buildActivity(LockScreenActivity::class.java, card).setup().get()
        assertEquals(apple.name, activity.findViewById<TextView>(R.id.tvWord).text)
        // One click must undo all three results of the alarm: it marks the reminder learned,
        // cancels its seven alarms and removes its notification.
        activity.findViewById<Button>(R.id.btnAlreadyKnew).performClick()
        assertTrue(DataUtils.getReminderById(1)!!.administered)
        assertTrue(alarms.isEmpty())
        assertNull(shadowOf(notifications).getNotification(1))
    }

    @Test
    fun groupSummariesLeaveEachReminderItsNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        (1..3).forEach { id ->   // seeded: one reminder of each type
            DataUtils.setAdministered(id, false)
            AlarmScheduler.updateAlarmsForReminder(app, DataUtils.getReminderById(id)!!)
            // Alarms from earlier rounds stay scheduled, so the one to send is picked by the id
            // extra its intent carries rather than by position.
            alarms.first { shadowOf(it.operation!!).savedIntent.getIntExtra("id", 0) == id }.operation!!.send()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(notifications)
        // android.title is the key behind Notification.EXTRA_TITLE.
        assertEquals(listOf("apple", "banana", "avocado"), (1..3).map { posted.getNotification(it).extras.getString("android.title") })

        // Should learn on reminder 2's card dismisses that reminder only.
        val card = shadowOf(posted.getNotification(2).fullScreenIntent).savedIntent
        Robolectric.buildActivity(LockScreenActivity::class.java, card).setup().get().findViewById<Button>(R.id.btnShouldLearn).performClick()
        assertNull(posted.getNotification(2))
        // Only notification 2 is removed; the five others posted beside it, group summaries
        // included, remain.
        assertEquals(5, posted.size())
    }

    @Test
    fun bootReschedulesTheRemindersThatAreNotLearned() {
        DataUtils.setAdministered(2, false)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, alarms.size)
        // Reminder 2, the one set unlearned here, owns all seven alarms after the boot broadcast.
        assertTrue(alarms.all { shadowOf(it.operation!!).savedIntent.getIntExtra("id", 0) == 2 })
    }

    @Test
    fun eachWeekdayAlarmComesWithinTheNextWeek() {
        val reminder = DataUtils.getReminderById(3)!!
        val now = System.currentTimeMillis()
        listOf(0 to 0, 12 to 0, 23 to 59).forEach { (hour, minute) ->
            reminder.hour = hour
            reminder.minute = minute
            AlarmScheduler.scheduleAlarmsForReminder(app, reminder)
            val times = alarms.map { it.triggerAtTime }
            assertEquals(7, times.size)
            assertTrue(times.all { it > now - 60_000 && it <= now + 7 * AlarmManager.INTERVAL_DAY })
            // Buckets each time by whole days after one minute before now. For example, a time 2.5
            // days ahead gives (2.5 days + 1 minute) / 1 day = 2, so seven distinct buckets mean
            // no two alarms share a day.
            assertEquals(7, times.map { (it - now + 60_000) / AlarmManager.INTERVAL_DAY }.toSet().size)
            // Cleared so each round starts with no alarms for this reminder.
            AlarmScheduler.removeAlarmsForReminder(app, reminder)
        }
    }
}
