/*
 * Turns a reminder's weekday names and hour:minute into weekly repeating RTC_WAKEUP alarms that
 * broadcast to AlarmReceiver, and cancels them again. For each day it builds a PendingIntent whose
 * type string joins day, name, image and data type; because the request code is always 0, that
 * type is what keeps each day's alarm separate. Removal rebuilds the identical action, type and
 * id, so its PendingIntent matches and AlarmManager cancels that day's alarm.
 * updateAlarmsForReminder chooses between scheduling and removing from the administered flag.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.notif

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import java.util.Calendar
import java.util.Locale

object AlarmScheduler {

    /**
     * Schedules alarms for the given day, hour and minute of a Data
     */
    fun scheduleAlarmsForReminder(context: Context, reminderData: ReminderData) {
        // Get the alarm manager.
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE)!! as AlarmManager

        // Set the alarm to start, using the day, hour, and minute from the data
        val daysOfWeek = context.resources.getStringArray(R.array.days)
        // A null days list schedules nothing, and null entries inside it are skipped.
        reminderData.days?.count()?.let { range ->
            for (i in 0 until range) {
                reminderData.days!![i]?.let { day ->
                    val alarmIntent = createPendingIntent(context, reminderData, day)
                    val weekDay = getDayOfWeek(daysOfWeek, day)
                    scheduleAlarm(reminderData, weekDay, alarmIntent, alarmMgr)
                }
            }
        }
    }

    private fun scheduleAlarm(
        reminderData: ReminderData,
        weekDay: Int,
        alarmIntent: PendingIntent,
        alarmMgr: AlarmManager
    ) {
        val datetimeToAlarm = Calendar.getInstance(Locale.getDefault())
        datetimeToAlarm.timeInMillis = System.currentTimeMillis()
        datetimeToAlarm[Calendar.HOUR_OF_DAY] = reminderData.hour
        datetimeToAlarm[Calendar.MINUTE] = reminderData.minute
        datetimeToAlarm[Calendar.SECOND] = 0
        datetimeToAlarm[Calendar.MILLISECOND] = 0
        // Setting DAY_OF_WEEK moves the date within the current calendar week, which can land
        // before now; the check below decides whether to push it a week forward.
        datetimeToAlarm[Calendar.DAY_OF_WEEK] = weekDay

        val currentCallendar = Calendar.getInstance(Locale.getDefault())
        // Today's weekday at or before the set minute, or a later moment this week, keeps this
        // week's time. For example, at 09:30 a reminder for 09:30 today still fires today.
        if (shouldNotifyToday(weekDay, currentCallendar, datetimeToAlarm) || datetimeToAlarm.after(currentCallendar)) {
            // Repeat weekly
            alarmMgr.setRepeating(
                    AlarmManager.RTC_WAKEUP, datetimeToAlarm.time.time,
                    AlarmManager.INTERVAL_DAY * 7, alarmIntent
            )
        } else {
            // Example: on Wednesday at 10:00, a Monday 09:00 reminder first lands on this Monday,
            // already past, so it moves to next Monday 09:00.
            datetimeToAlarm.add(Calendar.WEEK_OF_YEAR, 1)
            alarmMgr.setRepeating(
                    AlarmManager.RTC_WAKEUP, datetimeToAlarm.time.time,
                    AlarmManager.INTERVAL_DAY * 7, alarmIntent
            )
        }

    }

    private fun createPendingIntent(
        context: Context,
        reminderData: ReminderData,
        day: String
    ): PendingIntent {
        val strAction = context.getString(R.string.action_notify_administer_medication)
        val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
        intent.action = strAction
        // Including the day makes each weekday's intent differ by type, so the shared request code
        // 0 still yields one PendingIntent per day; FLAG_UPDATE_CURRENT refreshes the "id" extra
        // when the same type is scheduled again.
        intent.type = "$day-${reminderData.name}-${reminderData.image}-${reminderData.type.name}"
        intent.putExtra("id", reminderData.id)
        return PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Seconds are ignored. At 09:30:40, a 09:30 reminder still counts as today even though its
     * time passed 40 seconds ago, and AlarmManager then fires that past first trigger right away.
     */
    private fun shouldNotifyToday(
        weekDay: Int,
        currentCallendar: Calendar,
        datetimeToAlarm: Calendar
    ) = weekDay == currentCallendar[Calendar.DAY_OF_WEEK] &&
            (currentCallendar[Calendar.HOUR_OF_DAY] < datetimeToAlarm[Calendar.HOUR_OF_DAY] ||
            currentCallendar[Calendar.HOUR_OF_DAY] == datetimeToAlarm[Calendar.HOUR_OF_DAY] &&
            currentCallendar[Calendar.MINUTE] <= datetimeToAlarm[Calendar.MINUTE])

    /**
     * Update alarms for the given reminder
     */
    fun updateAlarmsForReminder(
            context: Context,
            reminderData: ReminderData
    ) {
        // Schedule alarms if not yet administered, otherwise cancel them
        if (!reminderData.administered) {
            scheduleAlarmsForReminder(context, reminderData)
        } else {
            removeAlarmsForReminder(context, reminderData)
        }
    }

    /**
     * Cancelling needs the same name, image and type that were used when scheduling; if any of
     * them changed since then, the rebuilt type no longer matches and the old alarms stay.
     */
    fun removeAlarmsForReminder(context: Context, reminderData: ReminderData) {
        val strAction = context.getString(R.string.action_notify_administer_medication)
        val intent = Intent(context.applicationContext, AlarmReceiver::class.java)
        intent.action = strAction
        intent.putExtra("id", reminderData.id)
        reminderData.days?.count()?.let { range ->
            for (i in 0 until range) {
                reminderData.days!![i]?.let { day ->
                    val type = String.format(
                            Locale.getDefault(), "%s-%s-%s-%s", day,
                            reminderData.name, reminderData.image,
                            reminderData.type.name
                    )
                    intent.type = type
                    val alarmIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val alarmManager =
                            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(alarmIntent)
                }
            }
        }
    }

    /**
     * Day names are matched ignoring case against the days array, read in Sunday-to-Saturday
     * order; any string matching none of the first six becomes Saturday.
     */
    private fun getDayOfWeek(daysOfWeek: Array<String>, day: String): Int = when {
        day.equals(daysOfWeek[0], true) -> Calendar.SUNDAY
        day.equals(daysOfWeek[1], true) -> Calendar.MONDAY
        day.equals(daysOfWeek[2], true) -> Calendar.TUESDAY
        day.equals(daysOfWeek[3], true) -> Calendar.WEDNESDAY
        day.equals(daysOfWeek[4], true) -> Calendar.THURSDAY
        day.equals(daysOfWeek[5], true) -> Calendar.FRIDAY
        else -> Calendar.SATURDAY
    }
}
