/*
 * Declares a helper that tracks one notification with a present flag, sends only when none is
 * present and cancels only when one is, and builds a notification with a public version. It also
 * creates channels from plain importance and visibility values.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif

import android.app.Notification
import android.content.Context

/**
 * Posts at most one notification at a time and remembers whether it is shown.
 */
interface ISingleNotificationHelper {
    fun getNotificationIsPresent(): Boolean
    fun setNotificationIsPresent(notificationIsPresent: Boolean)
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        name: String,
        description: String,
        importance: Int,
        lockscreenVisibility: Int
    )
    /**
     * data is typed Any, so callers and implementations must agree on its real type.
     */
    fun sendNotificationIfNonePresent(
        context: Context,
        channelId: String,
        notificationId: Int,
        data: Any,
        priority: Int
    )
    fun cancelNotificationIfOnePresent(context: Context, notificationId: Int)
    fun buildNotificationWithPublicVersion(
        context: Context,
        channelId: String,
        notificationId: Int,
        data: Any,
        priority: Int
    ): Notification
}
