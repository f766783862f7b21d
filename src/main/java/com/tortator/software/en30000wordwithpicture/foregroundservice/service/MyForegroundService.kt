/*
 * Keeps an ongoing notification showing a random word entry, falling back to a random reminder,
 * and runs several repeating background tasks while the service is started. The companion helpers
 * send start, refresh and stop intents through startForegroundService, and onStartCommand branches
 * on the action. A start acquires a partial wake lock and launches four loops: a GlobalScope job
 * that rebuilds the notification every 5 minutes, and three lifecycleScope loops. All four loops
 * poll the shared isServiceStarted flag. Stop clears that flag and releases the lock, and
 * onDestroy unregisters the screen receiver and cancels the GlobalScope job.
 */
package com.tortator.software.en30000wordwithpicture.foregroundservice.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.foregroundservice.Repository
import com.tortator.software.en30000wordwithpicture.foregroundservice.utils.RerunServices
import com.tortator.software.en30000wordwithpicture.foregroundservice.utils.logForegroundService
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenDbHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.Model
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.ISingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.SingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper
import java.time.LocalDateTime
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MyForegroundService : LifecycleService() {

    override fun onCreate() {
        super.onCreate()
        // Registered here and unregistered in onDestroy, so each service instance registers
        // exactly once.
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
        Repository.onCreateTime = LocalDateTime.now()
        createNotificationChanel()
        // onCreate runs for whichever intent first creates the instance, so even a stop or refresh
        // sent through startForegroundService puts the service in the foreground before it is
        // handled.
        startForeground(NOTIFICATION_ID, createNotification())
    }

    private val screenReceiver: BroadcastReceiver = ScreenReceiver()
    /**
     * Shared between onStartCommand and every loop; clearing it ends each loop at its next check.
     */
    private var isServiceStarted = false
    private var wakeLock: PowerManager.WakeLock? = null

    private var job: Job? = null
    /**
     * Incremented only by refresh intents to number the diagnostic log lines.
     */
    private var refreshCounter = 0
    private var counter: Int = 0

    private fun createNotificationChanel() {
        val notificationHelper: ISingleNotificationHelper = SingleNotificationHelper()
        val channelName = getString(R.string.service_channel_name)
        val channelDescription = getString(R.string.service_channel_description)
        val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
        val lockscreenVisibility = 0
        notificationHelper.createNotificationChannel(
            applicationContext,
            ANDROID_CHANNEL_ID,
            channelName,
            channelDescription,
            channelImportance,
            lockscreenVisibility
        )
    }

    /**
     * Prefers the lock-screen entries. If there are none, it tries unadministered reminders, then
     * administered ones, then all reminders, and picks one at random from the first non-empty
     * list.
     */
    private fun createNotification(): Notification {
        val lockFullScreenDbHelper = LockFullScreenDbHelper()
        val model = Model(lockFullScreenDbHelper)
        val allData = model.loadAllData()
        if (allData.isNotEmpty()) {
            val notificationHelper: ISingleNotificationHelper = SingleNotificationHelper()
            return notificationHelper.buildNotificationWithPublicVersion(this, ANDROID_CHANNEL_ID, NOTIFICATION_ID, allData.random(), 5)
        }

        val reminderDbHelper = ReminderDbHelper()
        val reminderModel = MainModel(reminderDbHelper)
        var reminders = reminderModel.loadUnAdministeredReminders()
        if (reminders.isEmpty()) {
            reminders = reminderModel.loadAdministeredReminders()
        }
        if (reminders.isEmpty()) {
            reminders = reminderModel.loadAllReminders()
        }
        // random() throws NoSuchElementException on an empty list, so this path needs at least one
        // stored reminder.
        val randomReminder = reminders.random()

        val notificationHelper: ISingleNotificationHelper = SingleNotificationHelper()
        return notificationHelper.buildNotificationWithPublicVersion(this, ANDROID_CHANNEL_ID, NOTIFICATION_ID, randomReminder, 5)
    }

    @SuppressLint("WakelockTimeout")
    @OptIn(DelicateCoroutinesApi::class)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logForegroundService("onStartCommand: action - ${intent?.action ?: "null"}, flags - $flags, startId - $startId")
        // The super call lets LifecycleService dispatch its ON_START lifecycle event.
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            when (intent.action) {
                ACTION_START -> {
                    // Ignores repeated start intents, which would otherwise acquire another wake
                    // lock and spawn a duplicate set of loops.
                    if (isServiceStarted == false) {
                        isServiceStarted = true
                        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                        // A partial wake lock keeps the CPU running with the screen off. It is
                        // acquired without a timeout and held until a stop intent releases it.
                        wakeLock =
                            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyForegroundService::lock").apply {
                                acquire()
                            }

                        //we are calling a coroutine that will loop forever until the user stops the ForegroundService
                        Timber.i("onStartCommand: starting")
                        // GlobalScope is not tied to the service lifecycle, so the job is kept in
                        // a field for onDestroy to cancel. Without that, it exits only after
                        // waking up and seeing the cleared flag, up to 5 minutes later.
                        job = GlobalScope.launch(Dispatchers.Default) {
                            while (true) {
                                if (isServiceStarted == false) {
                                    break
                                }
                                if (powerManager.isInteractive) {
                                    // only refresh the notification while the screen is interactive, then wait 5 minutes
                                    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    // The database reads for the new notification run on
                                    // Dispatchers.Default, and only the notify call moves to the
                                    // main thread.
                                    val notification = createNotification()
                                    withContext(Dispatchers.Main) {
                                        manager.notify(NOTIFICATION_ID, notification)
                                    }
                                }

                                // 5 * 60_000 = 300,000 ms between refreshes. The wait happens even
                                // when the screen was off and nothing was posted.
                                delay(5 * 60_000L)
                            }
                        }
                        // Runs every 2 * 24 * 60 * 60_000 = 172,800,000 ms, i.e. 48 hours. The
                        // nested launch lets the delay start without waiting for rerunServices to
                        // finish.
                        lifecycleScope.launch(Dispatchers.IO) {
                            while (isServiceStarted == true) {
                                launch(Dispatchers.IO) {
                                    launch { RerunServices.rerunServices(applicationContext) }
                                }
                                delay(2 * 24 * 60 * 60_000L)
                            }
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            while (isServiceStarted == true) {
                                // Fires every 10 * 60 * 60_000 = 36,000,000 ms, i.e. 10 hours. The
                                // child launch keeps a slow task from pushing back the schedule.
                                launch(Dispatchers.IO) { onStartCommandTask3(this@MyForegroundService) }
                                delay(10 * 60 * 60_000L)
                            }
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            while (isServiceStarted == true) {
                                // Fires every 300,000 ms, the same period as the notification
                                // loop.
                                launch(Dispatchers.IO) { onStartCommandTask4(this@MyForegroundService) }
                                delay(5 * 60_000L)
                            }
                        }
                    } else {
                        logForegroundService("onStartCommand: service already started")
                    }
                }
                ACTION_STOP -> {
                    // The flag is cleared first so every loop stops scheduling work even if
                    // releasing the lock or stopping throws.
                    isServiceStarted = false
                    try {
                        wakeLock?.let {
                            if (it.isHeld) {
                                it.release()
                            }
                        }
                        // Passing true also removes the notification.
                        stopForeground(true)
                        stopSelf()
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Only logs diagnostics when running.
                ACTION_REFRESH -> {
                    if (isServiceStarted == true) {
                        // Repository.onCreateTime is the time the current instance's onCreate ran.
                        val onCreateTime = Repository.onCreateTime
                        // Post-increment, so the first refresh is titled "Refresh 0 times".
                        val title = "Refresh ${refreshCounter++} times"
                        val content =
                            "onCreate time: ${onCreateTime}\ncurrent time: ${LocalDateTime.now()}\ncounter: $counter"

                        logForegroundService("$title - $content")
                    } else {
                        logForegroundService("onStartCommand: service not started")
                        stopForeground(true)
                        stopSelf()
                    }
                }
            }
        } else {
            // A null intent starts no loops and acquires no wake lock.
            logForegroundService("onStartCommand: intent == null")
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent. A redelivered start reaches a new instance whose flag is false, so the loops
        // start again.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        Timber.i("onDestroy")
        // Recorded in Repository alongside onCreateTime, outliving this instance.
        Repository.onDestroyTime = LocalDateTime.now()
        unregisterReceiver(screenReceiver)
        // The lifecycleScope loops are cancelled when the lifecycle reaches DESTROYED during
        // super.onDestroy, so only the GlobalScope job needs explicit cancelling.
        job?.cancel("onDestroy")
        job = null
        super.onDestroy()
    }

    companion object {
        private const val NOTIFICATION_ID = 811
        private const val ANDROID_CHANNEL_ID = "com.tortator.software.en30000wordwithpicture.FOREGROUND_SERVICE"

        private const val ACTION_START = "com.tortator.software.en30000wordwithpicture.foregroundservice.service.start"
        private const val ACTION_STOP = "com.tortator.software.en30000wordwithpicture.foregroundservice.service.stop"
        private const val ACTION_REFRESH = "com.tortator.software.en30000wordwithpicture.foregroundservice.service.refresh"

        /**
         * Uses the application context for the intent. Failures such as a disallowed foreground
         * start are caught and only logged, so the caller never sees them.
         */
        fun start(context: Context) {
            val startIntent = Intent(context.applicationContext, MyForegroundService::class.java).apply {
                action = ACTION_START
            }

            try {
                context.startForegroundService(startIntent)
            } catch (e: Exception) {
                logForegroundService("$e exception when call startService")
            }
        }

        /**
         * Sent through startForegroundService like start, which is why an unstarted instance must
         * stop itself after going foreground.
         */
        fun refresh(context: Context) {
            val refreshIntent = Intent(context.applicationContext, MyForegroundService::class.java).apply {
                action = ACTION_REFRESH
            }

            try {
                context.startForegroundService(refreshIntent)
            } catch (e: Exception) {
                logForegroundService("$e exception when call startService")
            }
        }

        /**
         * Delivered as an ordinary intent rather than via stopService, so the stop branch in
         * onStartCommand can release the wake lock before stopSelf.
         */
        fun stop(context: Context) {
            val stopIntent = Intent(context.applicationContext, MyForegroundService::class.java).apply {
                action = ACTION_STOP
            }

            try {
                context.startForegroundService(stopIntent)
            } catch (e: Exception) {
                logForegroundService("$e exception when call startService")
            }
        }
    }
}
