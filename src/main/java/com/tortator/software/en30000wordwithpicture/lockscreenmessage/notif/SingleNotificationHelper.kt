/*
 * Builds, posts and cancels one silent, ongoing notification whose collapsed and expanded custom
 * layouts are filled from either a reminder record or a lock-screen word record. A single flag,
 * seeded by the constructor and held only in this object, gates the other calls: sending posts
 * only while it is false and then sets it, and cancelling acts only while it is true and then
 * clears it. The channel must exist before posting, so createNotificationChannel comes first for a
 * given channel id. The notification body and both buttons open the navigation screen.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.text.Html
import android.widget.RemoteViews

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenData
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator
import com.tortator.software.en30000wordwithpicture.translation.Translator

import java.io.File

/*
 This SingleNotificationHelper is used to be able to show a single notification
 when it is absent.
 *
 */
class SingleNotificationHelper(private var notificationIsPresent: Boolean = false) : ISingleNotificationHelper {
    override fun getNotificationIsPresent(): Boolean {
        return notificationIsPresent
    }

    override fun setNotificationIsPresent(notificationIsPresent: Boolean) {
        this.notificationIsPresent = notificationIsPresent
    }

    /*
    Create a notification channel
     */
    override fun createNotificationChannel(
        context: Context,
        channelId: String,
        name: String,
        description: String,
        importance: Int,
        lockscreenVisibility: Int
    ) {
        // Sound is cleared so the channel plays nothing; once a channel with this id exists, the
        // system keeps its original importance and sound, so later calls with other values leave
        // them unchanged.
        val channel = NotificationChannel(channelId, name, importance).apply {
            this.description = description
            setSound(null, null)
            lockscreenVisibility.let {
                this.lockscreenVisibility = it
            }
        }
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }


    /*
    Send a push notification when there is no notification present
     */
    override fun sendNotificationIfNonePresent(
        context: Context,
        channelId: String,
        notificationId: Int,
        data: Any,
        priority: Int
    ) {
        // While the flag is true, repeated calls do nothing even if the data has changed; to show
        // new content, cancel first and then send again.
        if (!getNotificationIsPresent()) {
            // if notification is absent, send one
            val notification =
                buildNotificationWithPublicVersion(context, channelId, notificationId, data, priority)

            // nothing is sent without the notification permission
            if(ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
                // Returning here leaves the flag false, so a later call retries once the
                // permission is granted.
                return
            }

            with(NotificationManagerCompat.from(context)) {
                // The same notificationId must later be passed to cancelNotificationIfOnePresent
                // to remove this notification.
                notify(notificationId, notification)
                setNotificationIsPresent(true)
            }
        }
    }


    /*
    Cancel a push notification when there is one present
     */
    override fun cancelNotificationIfOnePresent(context: Context, notificationId: Int) {
        // When the flag is false nothing is cancelled, even if a notification with this id is
        // showing, such as one posted through another instance.
        if (getNotificationIsPresent()) {
            NotificationManagerCompat.from(context).cancel(notificationId)
            setNotificationIsPresent(false)
        }
    }

    /*
    Build a notification with custom collapsed and expanded views from the given data.
     */
    override fun buildNotificationWithPublicVersion(context: Context,
                                                    channelId: String,
                                                    notificationId: Int,
                                                    data: Any,
                                                    priority: Int): Notification {

        // Get infomations from data component
        var name: String?
        var shortDescription: String?
        var description: String?
        var imagePath: String?
        if (data is ReminderData){
            // For a reminder, name becomes the title, desc the subtitle, note the example text,
            // and image a file name looked up further down.
            name = data.name
            shortDescription = data.desc
            description = data.note
            imagePath = data.image
        }else if (data is LockFullScreenData){
            name = data.word
            if (data.translate != null){
                // With a translation the title joins word and translation with a colon, so word
                // "apple" and translate "pomme" give "apple: pomme".
                name = "${data.word}: ${data.translate}"
            }
            shortDescription = data.description
            description = if (data.examples != null){
                var des = ""
                description = null
                for(exm in data.examples!!){
                    if (exm != null && exm.trim() != ""){
                        des = des + Html.fromHtml(exm.trim(), Html.FROM_HTML_MODE_COMPACT) + " \n"
                    }
                    description = des
                }
                description
            }else{
                null
            }
            imagePath = if (data.images != null){
                // Only the first image is used, and a non-null list must hold at least one entry
                // because get(0) runs without a size check.
                data.images?.get(0)
            }else{
                null
            }
        }else{
            // Any other data type leaves every text field null and skips the image step.
            shortDescription = null
            description = null
            name = null
            imagePath = null
        }

        // Create the RemoteViews layouts for notifications
        val collapsedView =
            RemoteViews(context.packageName,
                R.layout.custom_collapse_notification)
        val expandedView = RemoteViews(context.packageName,
            R.layout.custom_expanded_notification)

        // Set notification field data from data
        collapsedView.setTextViewText(R.id.tvTitle, name)
        collapsedView.setTextViewText(R.id.tvSubTitle, shortDescription)
        expandedView.setTextViewText(R.id.tvWord, name)
        expandedView.setTextViewText(R.id.tvDescription, shortDescription)
        expandedView.setTextViewText(R.id.tvExample, description)
        // Translate the btn text
        val btnTextAlreadyKnew =
            Translator.getTranslator(FileNameTranslator.Learned.fileName)
        val btnTextShouldLearn =
            Translator.getTranslator(FileNameTranslator.ShouldLearn.fileName)
        // When no translation is found, the buttons fall back to English labels.
        expandedView.setTextViewText(R.id.btnAlreadyKnew, btnTextAlreadyKnew ?: "Learned")
        expandedView.setTextViewText(R.id.btnShouldLearn, btnTextShouldLearn ?: "Should Learn")
        // Handling btn action to always open the navigation screen
        val alreadyKnewButtonPendingIntent = onButtonNotificationClick(context)
        // For each view only the last pending intent set is kept, so both buttons end up with
        // alreadyKnewButtonPendingIntent; every intent built here opens NavigationActivity with
        // the same request code, so they all behave alike.
        expandedView.setOnClickPendingIntent(R.id.btnAlreadyKnew, alreadyKnewButtonPendingIntent)
        expandedView.setOnClickPendingIntent(R.id.btnAlreadyKnew, alreadyKnewButtonPendingIntent)
        expandedView.setOnClickPendingIntent(R.id.btnShouldLearn, onButtonNotificationClick(context))
        expandedView.setOnClickPendingIntent(R.id.btnShouldLearn, alreadyKnewButtonPendingIntent)

        // Load image for notification
        if (data is ReminderData){
            // The path joins the system data directory, the package's data folder, the data/image
            // subfolder and the stored file name.
            val imgFile = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software." +
                    "en30000wordwithpicture/data/image/${imagePath}")
            if(imgFile.exists()){
                val myBitmap: Bitmap = BitmapFactory.decodeFile(imgFile.path)
                collapsedView.setImageViewBitmap(R.id.ivImage, myBitmap)
                expandedView.setImageViewBitmap(R.id.ivImage, myBitmap)
            }else{
                // A missing reminder image falls back by exact name: three names map to bundled
                // drawables, and any other name maps to the error placeholder.
                val defaultImage: Int = when(data.name){
                    "apple" -> R.drawable.apple
                    "banana" -> R.drawable.banana
                    "avocado" -> R.drawable.avocado
                    else -> R.drawable.image_placeholder_error
                }
                val myBitmap: Bitmap =
                    BitmapFactory.decodeResource(context.resources, defaultImage)
                collapsedView.setImageViewBitmap(R.id.ivImage, myBitmap)
                expandedView.setImageViewBitmap(R.id.ivImage, myBitmap)
            }
        }else if (data is LockFullScreenData){
            val imgFile = File(Environment.getDataDirectory().toString() + "/data/com.tortator.software." +
                    "en30000wordwithpicture/data/image/${imagePath}")
            // Word records have no fallback, so a missing file leaves the layout's own image in
            // place.
            if(imgFile.exists()){
                val myBitmap: Bitmap = BitmapFactory.decodeFile(imgFile.path)
                collapsedView.setImageViewBitmap(R.id.ivImage, myBitmap)
                expandedView.setImageViewBitmap(R.id.ivImage, myBitmap)
            }
        }

        // Create a notification
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(name)
            .setPriority(priority)
            .setShowWhen(false)
            .setSilent(true)
            .setSound(null)
            .setOngoing(true)
            .setColor(Color.DKGRAY)
            .setContentIntent(alreadyKnewButtonPendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .build()
    }

    private fun onButtonNotificationClick(context: Context): PendingIntent? {
        val intent = Intent(context, NavigationActivity::class.java)
        // Request code 0 with an identical intent makes every call match the same pending intent,
        // which FLAG_UPDATE_CURRENT refreshes in place; FLAG_IMMUTABLE stops the receiver from
        // changing it.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun getNotificationIcon(): Int {
        return R.mipmap.ic_launcher_foreground
    }
}
