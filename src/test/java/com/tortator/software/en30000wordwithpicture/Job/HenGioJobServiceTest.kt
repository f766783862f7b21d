package com.tortator.software.en30000wordwithpicture.Job

import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.os.PersistableBundle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HenGioJobServiceTest {
    @Test
    fun postsTheLearnedCountItRead() {
        val app: Application = RuntimeEnvironment.getApplication()
        app.openFileOutput("dem_tu_vung_da_hoc.txt", Context.MODE_PRIVATE).use { it.write("42".toByteArray()) }
        // The job the app's start scheduled
        assertEquals(Hen_Gio_JobService::class.java.name, app.getSystemService(JobScheduler::class.java).getPendingJob(1)!!.service.className)
        val params = JobParameters(Binder(), null, 1, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        Robolectric.buildService(Hen_Gio_JobService::class.java).create().get().onStartJob(params)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var text: String? = null
        repeat(100) { if (text?.contains("42") != true) { Thread.sleep(50); text = notifications.getNotification(1)?.extras?.getCharSequence("android.text")?.toString() } }
        assertEquals("You have learned 42 new words.", text)
    }
}
