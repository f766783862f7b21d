/*
 * Runs SplashActivity on Robolectric and moves the main-looper clock forward in steps. Four
 * seconds in, nothing may have started. Two seconds later NavigationActivity must be started and
 * the splash must be finishing. A second case destroys the activity mid-countdown and checks that
 * the time passing afterwards starts nothing.
 */
package com.tortator.software.en30000wordwithpicture.activity.ads

import android.os.Looper
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun countdownEndsInNavigationActivity() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Time here is virtual: idleFor runs every task that falls due in that span without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS)
        assertTrue(shadowOf(splash).nextStartedActivity == null)

        // The countdown ends, the app-open ad finds no fill, and the main screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NavigationActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun backDuringCountdownOpensNothing() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Tearing down two seconds in and then running five more lets any leftover countdown task
        // fire, and none may launch a screen.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertTrue(shadowOf(controller.get()).nextStartedActivity == null)
    }
}
