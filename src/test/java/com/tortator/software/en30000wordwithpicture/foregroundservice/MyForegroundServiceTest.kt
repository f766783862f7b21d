/*
 * Walks MyForegroundService through its lifecycle on Robolectric. The start helper's intent
 * creates the service, which must post a foreground notification titled with a sample word and
 * register a ScreenReceiver. With load-on-boot enabled it must also start LockScreenService and
 * then NotificationService. The stop helper's intent must stop the service, and destroying it must
 * unregister the receiver and set Repository.onDestroyTime.
 */
package com.tortator.software.en30000wordwithpicture.foregroundservice

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.tortator.software.en30000wordwithpicture.foregroundservice.service.MyForegroundService
import com.tortator.software.en30000wordwithpicture.foregroundservice.service.ScreenReceiver
import com.tortator.software.en30000wordwithpicture.lockfullscreen.preferences.ConfigLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockfullscreen.service.LockScreenService
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyForegroundServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun postsTheWordCardRerunsTheLockScreenServicesAndStopsCleanly() {
        ConfigLockFullScreen.setLoadOnBootEnabled(true)
        MyForegroundService.start(app)
        // The service is built from the intent that MyForegroundService.start queued on the
        // application, so it receives that intent's extras.
        val controller = Robolectric.buildService(MyForegroundService::class.java, shadowOf(app).nextStartedService)
        val service = controller.create().startCommand(0, 1).get()
        val card = shadowOf(service).lastForegroundNotification
        assertTrue(card.extras.getString("android.title") in listOf("apple", "banana", "avocado"))
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver })
        // The rerun runs at once on an IO thread while the settings' lock-screen flag is on.
        val rerun = mutableListOf<String?>()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten real seconds, draining the started-service queue on each pass,
        // because the rerun happens off the main thread; the exact list below also rules out extra
        // or reordered starts.
        while (NotificationService::class.java.name !in rerun && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            generateSequence { shadowOf(app).nextStartedService }.forEach { rerun += it.component?.className }
        }
        assertEquals(listOf(LockScreenService::class.java.name, NotificationService::class.java.name), rerun)

        MyForegroundService.stop(app)
        // Drains queued starts until the one aimed at MyForegroundService; first throws if no such
        // start is queued.
        val stop = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == MyForegroundService::class.java.name }
        controller.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        controller.destroy()
        assertFalse(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver })
        assertNotNull(Repository.onDestroyTime)
    }
}
