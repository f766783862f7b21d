/*
 * Checks that NotificationService, started through its start helper and built by Robolectric,
 * posts a foreground notification. It then posts a word message when the screen goes off while the
 * keyguard reports locked, and cancels that message when the user unlocks. Each broadcast is
 * followed by a main-looper idle, so the receivers run before the assertion.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage

import android.Manifest
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun screenOffWhileLockedPostsAMessageAndUnlockCancelsIt() {
        System.setProperty("ping.server.url", "http://127.0.0.1:9/posts")
        // The service can only post with POST_NOTIFICATIONS granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val keyguard = shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        NotificationService.start(app)
        // The intent from the start helper is taken from the shadow's queue and handed to
        // buildService.
        val start = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(NotificationService::class.java, start).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        keyguard.setIsDeviceLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        // The message is looked up by its id; its title must be one of three expected words.
        val message = notifications.getNotification(11223344)
        assertEquals(true, message.extras.getString("android.title") in listOf("apple", "banana", "avocado"))

        keyguard.setIsDeviceLocked(false)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        // After USER_PRESENT with the device unlocked, nothing is left under that id.
        assertNull(notifications.getNotification(11223344))
    }
}
