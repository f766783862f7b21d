/*
 * Posts the plain reminder notification. It makes sure the type's channel exists and shows name,
 * desc and note. A tap opens NavigationActivity with the reminder's id. Posting under the
 * reminder's id means a later notification for the same reminder replaces the earlier one.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.notif

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData

/**
 * Plain reminder notification, used when the custom-view one fails. Also creates the per-type
 * channels ("<package>-<DataType.name>") both reminder notifications post to.
 */
object NotificationHelper {

    fun createNotificationChannel(context: Context, type: ReminderData.DataType) {
        // The id is "<package>-<type>", for example
        // "com.tortator.software.en30000wordwithpicture-Other"; creating an existing channel again
        // does not reset its user settings, so this can run before every post.
        val channel = NotificationChannel(context.packageName + "-" + type.name, type.name,
            NotificationManager.IMPORTANCE_HIGH)
        // The channel itself plays no sound, matching setSilent below.
        channel.setSound(null, null)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    fun createNotification(context: Context, data: ReminderData, isLockScreen: Boolean, buildGroup: Boolean) {
        createNotificationChannel(context, data.type)
        val intent = Intent(context, NavigationActivity::class.java).putExtra("id", data.id)
        // Must use the same id string as createNotificationChannel, or the notification goes to a
        // channel that does not exist.
        val builder = NotificationCompat.Builder(context, context.packageName + "-" + data.type.name)
            .setSmallIcon(R.mipmap.ic_launcher_foreground)
            .setContentTitle(data.name)
            .setContentText(data.desc)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.note ?: data.desc))
            .setAutoCancel(true)
            .setSilent(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(PendingIntent.getActivity(context, data.id, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        // Grouping uses the type name, so reminders of one type collapse together.
        if (buildGroup) builder.setGroup(data.type.name)
        try {
            // The reminder id doubles as the notification id.
            NotificationManagerCompat.from(context).notify(data.id, builder.build())
        } catch (e: SecurityException) {
            // no notification permission
        }
    }
}
