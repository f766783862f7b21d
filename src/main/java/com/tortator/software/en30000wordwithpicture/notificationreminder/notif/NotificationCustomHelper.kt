/*
 * Posts a reminder as a notification with custom collapsed and expanded layouts showing the word,
 * description, example and picture. createNotification sets up the type's channel and then has
 * buildNotification fill both RemoteViews and return a builder on the channel "<package>-<type
 * name>". It then wires the two expanded-view buttons to broadcasts for AppGlobalReceiver.
 * Depending on the reminder type, the notification opens LockScreenActivity or NavigationActivity,
 * either full screen or on tap. When requested, a group summary per type is posted just before the
 * reminder, and both share the type name as group key.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.notif

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Environment
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.notificationreminder.AppGlobalReceiver
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ADMINISTERED
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.KEY_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.Constants.NOTIFICATION_ID
import com.tortator.software.en30000wordwithpicture.notificationreminder.LockScreenActivity
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator
import java.io.File

object NotificationCustomHelper {

    fun createNotification(mContext: Context, data: ReminderData, isLockScreen: Boolean,isBuildGroupNotification : Boolean) {

        // This is called with data.type before any builder is made; both builders below use the
        // channel id formed from the package name and data.type.name.
        NotificationHelper.createNotificationChannel(mContext, data.type)
        val smallRemoteView = RemoteViews(mContext.packageName,
                R.layout.custom_collapse_notification)

        val largeRemoteView = RemoteViews(mContext.packageName,
                R.layout.custom_expanded_notification)

        // isLockScreen comes from AlarmReceiver's keyguard check and only decides which activity
        // the intents open.
        val notificationBuilder = buildNotification(mContext,smallRemoteView,largeRemoteView,data,isLockScreen)

        val alreadyKnewBtnValue = mContext.getString(R.string.action_already_knew)
        val alreadyKnewBtnIntent = onButtonNotificationClick(alreadyKnewBtnValue,mContext, data)
        // largeRemoteView was already handed to the builder; these click actions still reach the
        // notification because build() runs only at notify below.
        largeRemoteView.setOnClickPendingIntent(R.id.btnAlreadyKnew,alreadyKnewBtnIntent)

        val shouldLearnBtnValue = mContext.getString(R.string.action_should_learn)
        val shouldLearnBtnIntent = onButtonNotificationClick(shouldLearnBtnValue,mContext,data)
        largeRemoteView.setOnClickPendingIntent(R.id.btnShouldLearn,shouldLearnBtnIntent)



        with(NotificationManagerCompat.from(mContext)) {
            // notificationId is a unique int for each notification that you must define
            if(isBuildGroupNotification){
                // Without POST_NOTIFICATIONS the method returns here, so neither the summary nor
                // the reminder is posted; when no summary is requested, this check is not reached.
                if (ActivityCompat.checkSelfPermission(mContext,Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                val groupNotificationBuilder = buildGroupNotification(mContext,data)
                // The summary is tagged with its type, so its id (the type ordinal) never replaces
                // or cancels an untagged reminder with the same id.
                notify(data.type.name, data.type.ordinal, groupNotificationBuilder.build())
            }
            // The notification id is the reminder's own id, so a repeat alarm for the same
            // reminder replaces its earlier notification instead of stacking.
            notify(data.id, notificationBuilder.build())
        }
    }

    /**
     * The request code is the reminder id and the two buttons differ by action, so no button's
     * extras overwrite another's.
     */
    private fun onButtonNotificationClick(strAction: String, mContext: Context,data: ReminderData): PendingIntent? {
        val buttonIntent = Intent(mContext, AppGlobalReceiver::class.java).apply {
            action = strAction
            putExtra(NOTIFICATION_ID, data.id)
            putExtra(KEY_ID, data.id)
            // Both buttons send identical extras, with KEY_ADMINISTERED always true;
            // AppGlobalReceiver can tell them apart only by action.
            putExtra(KEY_ADMINISTERED, true)
        }
        return PendingIntent.getBroadcast(
                mContext, data.id,
                buttonIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun buildGroupNotification(
            context: Context,
            data: ReminderData
    ): NotificationCompat.Builder {
        // This must equal the channel id in buildNotification so that the summary and its children
        // share the type's channel.
        val channelId = context.packageName + "-" + data.type.name

        val builder = NotificationCompat.Builder(context, channelId)
        with(builder) {
            val iconNotification = getNotificationIcon()
            setSmallIcon(iconNotification)
            setContentTitle(data.type.name)
            setContentText(context.getString(R.string.group_notification_for,data.type.name))
            setStyle(
                    NotificationCompat.BigTextStyle()
                            .bigText(context.getString(R.string.group_notification_for,data.type.name))
            )
            setAutoCancel(true)
            setGroupSummary(true)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // The group key is the type name, matching setGroup in buildNotification, so reminders
            // of one type are bundled under this summary.
            setGroup(data.type.name)
        }

        return builder
    }

    private fun buildNotification(
            context: Context,
            smallRemoteView : RemoteViews,
            largeRemoteView : RemoteViews,
            data : ReminderData,
            isLockScreen: Boolean
    ): NotificationCompat.Builder {

                val channelId = context.packageName + "-" + data.type.name

                smallRemoteView.setTextViewText(R.id.tvTitle,data.name)
                smallRemoteView.setTextViewText(R.id.tvSubTitle,data.desc)
                largeRemoteView.setTextViewText(R.id.tvWord,data.name)
                largeRemoteView.setTextViewText(R.id.tvDescription,data.desc)
                // A null note leaves the expanded layout's example text as the layout defines it.
                data.note?.let {
                    largeRemoteView.setTextViewText(R.id.tvExample,it)
                }

                // Button labels come from Translator; when a lookup returns null, the English
                // fallback text below is used.
                val strAlreadyKnew = Translator.getTranslator(FileNameTranslator.Learned.fileName)
                val strShouldLearn = Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)


                largeRemoteView.setTextViewText(R.id.btnAlreadyKnew,strAlreadyKnew ?: "Learned")
                largeRemoteView.setTextViewText(R.id.btnShouldLearn,strShouldLearn ?: "Should Learn")


        // Looks for a stored picture named by data.image under the app's data directory; if found,
        // both views get the same decoded bitmap.
        val imageFile = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software.en30000wordwithpicture/data/image/${data.image}")

        if(imageFile.exists()){
            val bitmapImg = BitmapFactory.decodeFile(imageFile.path)
            smallRemoteView.setImageViewBitmap(R.id.ivImage,bitmapImg)
            largeRemoteView.setImageViewBitmap(R.id.ivImage,bitmapImg)
        }else{
            // With no file, three bundled words have their own drawable (for example, name "apple"
            // uses R.drawable.apple), and every other name shows the placeholder.
            val img = when(data.name){
                "banana"-> R.drawable.banana
                "apple"-> R.drawable.apple
                "avocado"-> R.drawable.avocado
                else -> R.drawable.image_placeholder_loading
            }

            val bitmapImg = BitmapFactory.decodeResource(context.resources, img)
            smallRemoteView.setImageViewBitmap(R.id.ivImage,bitmapImg)
            largeRemoteView.setImageViewBitmap(R.id.ivImage,bitmapImg)
        }

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        with(notificationBuilder) {
            val iconNotification = getNotificationIcon()
            setSmallIcon(iconNotification)
            setContentTitle(data.name)
            setAutoCancel(true)
            setWhen(System.currentTimeMillis())
            setGroup(data.type.name)
            setCustomContentView(smallRemoteView)
            setCustomBigContentView(largeRemoteView)
            // Sound is cleared and the notification is marked silent, so the reminder itself posts
            // without sound.
            setSound(null)
            setSilent(true)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            // Both full-screen types get identical settings: the alarm category plus a full-screen
            // intent whose target follows isLockScreen. Other gets only a tap intent, always to
            // NavigationActivity, and any further type gets neither intent.
            when (data.type) {
                ReminderData.DataType.FullScreenOnScreen -> {
                    setCategory(NotificationCompat.CATEGORY_ALARM)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setFullScreenIntent(getFullScreenIntent(context, isLockScreen,data),true)
                }
                ReminderData.DataType.FullScreenOnLockScreen -> {
                    setCategory(NotificationCompat.CATEGORY_ALARM)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setFullScreenIntent(getFullScreenIntent(context, isLockScreen,data),true)
                }
                ReminderData.DataType.Other -> {
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setContentIntent(getFullScreenIntent(context, false,data))
                }
                else -> {}
            }
        }

        return notificationBuilder
    }

    /**
     * The request code is the reminder id, so each reminder keeps its own "id" extra. The action
     * and extras let LockScreenActivity's buttons mark the reminder and cancel its notification.
     */
    private fun getFullScreenIntent(
            context: Context,
            isLockScreen : Boolean,
            data: ReminderData
    ): PendingIntent {

        // A locked screen opens LockScreenActivity, otherwise NavigationActivity; Other reminders
        // always pass false here.
        val activityClass : Class<*> = if (isLockScreen){
            LockScreenActivity::class.java
        }else{
            NavigationActivity::class.java
        }

        val fullScreenIntent = Intent(context, activityClass)
        fullScreenIntent.putExtra(KEY_ID, data.id)
        // Uses the same action string as the alarm broadcast that triggered the reminder.
        fullScreenIntent.action = context.getString(R.string.action_notify_administer_medication)
        fullScreenIntent.putExtra(NOTIFICATION_ID, data.id)
        fullScreenIntent.putExtra(KEY_ADMINISTERED, true)
        return PendingIntent.getActivity(
                context, data.id,
                fullScreenIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Both the reminder and the group summary use this launcher foreground mipmap as their small
     * icon.
     */
    private fun getNotificationIcon(): Int {
        return R.mipmap.ic_launcher_foreground
    }
}
