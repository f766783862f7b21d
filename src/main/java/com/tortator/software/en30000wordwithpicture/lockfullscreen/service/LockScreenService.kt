/*
 * Runs a foreground service that keeps a word card in an ongoing notification and renews that card
 * on a timer. The companion's start, refresh and stop each send an intent with their own action
 * through startForegroundService, and onStartCommand dispatches on that action. onCreate registers
 * a screen on/off/user-present receiver and posts the first notification, so whichever intent
 * arrives first, even stop, finds the service already in the foreground. The start action takes a
 * wake lock and runs a coroutine loop that pings a server every five minutes and replaces the
 * notification under the same id. isServiceStarted is the flag that the loop, refresh and stop
 * share.
 */
package com.tortator.software.en30000wordwithpicture.lockfullscreen.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.foregroundservice.Repository
import com.tortator.software.en30000wordwithpicture.foregroundservice.utils.logForegroundService
import com.tortator.software.en30000wordwithpicture.lockfullscreen.receiver.ScreenOnOffReceiver
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.CreateDataHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenDbHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.Model
import com.tortator.software.en30000wordwithpicture.lockfullscreen.utils.logLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.SingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.jsonBody
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Date
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockScreenService : Service() {
    /**
     * Set by the first ACTION_START and cleared by stop and onDestroy. It blocks a second loop and
     * a second wake lock, and the timer loop exits the first time it reads false.
     */
    private var isServiceStarted = false
    /**
     * Kept only so ACTION_STOP can release it. It is assigned once per started loop.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Feeds only the refresh log title. Because of the post-increment, the first refresh logs
     * "Refresh 0 times".
     */
    private var refreshCounter = 0
    private var counter = 0
    companion object {
        private const val ANDROID_CHANNEL_ID = "com.tortator.software.en30000wordwithpicture.LOCK_FULL_SCREEN_SERVICE_CHANNEL"
        private const val ACTION_START = "com.tortator.software.en30000wordwithpicture.lockfullscreen.service.start"
        private const val ACTION_STOP = "com.tortator.software.en30000wordwithpicture.lockfullscreen.service.stop"
        private const val ACTION_REFRESH = "com.tortator.software.en30000wordwithpicture.lockfullscreen.service.refresh"
        /**
         * Shared by startForeground and the loop's notify call, so each timed update replaces the
         * foreground notification instead of adding a new one.
         */
        private const val NOTIFICATION_ID = 66778899
        /**
         * Errors from startForegroundService are logged and dropped, so callers cannot tell
         * whether the service started.
         */
        fun start(context: Context) {
            Intent(context.applicationContext, LockScreenService::class.java).apply {
                action = ACTION_START
                try {
                    context.startForegroundService(this)
                } catch (e: Exception) {
                    logLockFullScreen("$e exception when call startService")
                }
            }
        }
        fun refresh(context: Context) {
            Intent(context.applicationContext, LockScreenService::class.java).apply {
                action = ACTION_REFRESH
                try {
                    context.startForegroundService(this)
                } catch (e: Exception) {
                    logLockFullScreen("$e exception when call startService")
                }
            }
        }
        /**
         * Stop is also delivered through startForegroundService. If the service is not running, it
         * is first created, with onCreate posting the foreground notification, and then torn down
         * by ACTION_STOP.
         */
        fun stop(context: Context) {
            Intent(context.applicationContext, LockScreenService::class.java).apply {
                action = ACTION_STOP
                try {
                    context.startForegroundService(this)
                } catch (e: Exception) {
                    logLockFullScreen("$e exception when call startService")
                }
            }
        }
    }

    /**
     * Binding is not supported: the call is logged and null is returned, so clients can only use
     * the start, refresh and stop intents.
     */
    override fun onBind(intent: Intent?): IBinder? =null.also {
        logLockFullScreen("Some component want to bind with the service")
    }
    /**
     * Non-null exactly while the receiver is registered. It is created in onCreate and cleared by
     * ACTION_STOP.
     */
    private var receiver: ScreenOnOffReceiver? = null
    override fun onCreate() {
        super.onCreate()
        // startForegroundService obliges the service to call startForeground promptly. Doing that
        // here in onCreate covers whichever action arrives first, including stop and refresh.
        if (receiver == null) {
            receiver = ScreenOnOffReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)
            // Registered at runtime because screen on/off broadcasts are not delivered to
            // manifest-declared receivers. The registration lasts until stop or onDestroy.
            registerReceiver(receiver, intentFilter)

            // create the notification chanel here
            createNotificationChanel()
            // show the notification here
            startForeground(NOTIFICATION_ID, createNotification())
        }
    }

    private fun createNotificationChanel() {
        SingleNotificationHelper().createNotificationChannel(
            applicationContext,
            ANDROID_CHANNEL_ID,
            getString(R.string.service_channel_name),
            getString(R.string.service_channel_description),
            NotificationManager.IMPORTANCE_DEFAULT,
            0
        )
    }
    private fun createNotification(): Notification {
        // Runs before the query on every build, including each five-minute tick, since the loop
        // calls createNotification too.
        CreateDataHelper.createDataNotification(applicationContext)
        val db = LockFullScreenDbHelper()
        val model = Model(db)
        val allData = model.loadAllData()
        // Lock-screen cards take priority: a random one is shown whenever that table has any rows,
        // and only otherwise are the reminder tables used.
        if(allData.isNotEmpty())
            return SingleNotificationHelper().buildNotificationWithPublicVersion(
                this,
                ANDROID_CHANNEL_ID,
                NOTIFICATION_ID,
                allData.random(),
                5
            )
        // if empty get card in reminder class
        val reminderModel = MainModel(ReminderDbHelper())
        // The fallback order is unadministered reminders, then administered ones, then all
        // reminders. Each later query runs only if the one before it returned nothing.
        var reminders = reminderModel.loadUnAdministeredReminders()
        if(reminders.isEmpty()){
            reminders = reminderModel.loadAdministeredReminders()
        }
        if(reminders.isEmpty()){
           reminders = reminderModel.loadAllReminders()
        }
        // random() needs a non-empty list and throws NoSuchElementException if all three reminder
        // queries came back empty.
        return SingleNotificationHelper().buildNotificationWithPublicVersion(
            this,
            ANDROID_CHANNEL_ID,
            NOTIFICATION_ID,
            reminders.random(),
            5
        )
    }

    // for the timer in android service
    @OptIn(DelicateCoroutinesApi::class)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent means the system recreated the sticky service. Only the onCreate work is
        // redone, and no timer loop starts until an ACTION_START arrives.
        if (intent != null) {
            val action = intent.action
            logLockFullScreen("using an intent with action $action")
            when (action) {
                ACTION_START -> {
                    // Repeated start calls while the service is running fall through to
                    // START_STICKY without a second wake lock or loop.
                    if (!isServiceStarted) {
                        // automatically the on create will be called when call start service
                        isServiceStarted = true
                        logLockFullScreen("Starting the foreground service task")
                        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
                        val _wakeLock = powerManager.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "EndlessService::lock"
                        )

                        // The 10 * 60 * 1000 = 600,000 ms timeout makes the lock expire on its own
                        // after ten minutes, even though the loop keeps running. Nothing renews
                        // it.
                        _wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)
                        this.wakeLock=_wakeLock
                        // we're starting a loop in a coroutine
                        GlobalScope.launch(Dispatchers.IO) {
                            // The flag is read only after each delay, so after stop the loop can
                            // stay suspended for up to five minutes before it ends.
                            while (isServiceStarted) {
                                // Each tick runs in a child coroutine, so the 300,000 ms (5 * 60 *
                                // 1000) delay starts at once and a slow ping or database read does
                                // not push back the next tick.
                                launch(Dispatchers.IO) {
                                    pingFakeServer()
                                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                    // Built on the IO thread because it reads the databases. Only
                                    // the notify call is switched to the main thread.
                                    val notification = createNotification()
                                    withContext(Dispatchers.Main){
                                        notificationManager.notify(NOTIFICATION_ID, notification)
                                    }
                                }
                                delay(5 * 60 * 1000)
                            }
                            logLockFullScreen("End of the loop for the service")
                        }
                    }
                }
                ACTION_STOP -> {
                    logLockFullScreen("Stopping the foreground service")
                    try {
                        // The null-aware check handles a stop that arrives before any start, when
                        // wakeLock is still null. The isHeld check also skips a lock that already
                        // expired after its timeout.
                        if (wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                        // stopForeground(true) also removes the notification, and stopSelf then
                        // leads to onDestroy.
                        stopForeground(true)
                        stopSelf()
                    } catch (e: java.lang.Exception) {
                        logLockFullScreen("Service stopped without being started: ${e.message}")
                    }
                    // Clearing the flag ends the timer loop at its next check.
                    isServiceStarted = false
                    logLockFullScreen("Stopping the foreground service : ScreenOnOffReceiver")
                    // Nulled after unregistering so that onDestroy, which follows stopSelf, does
                    // not unregister a second time; a second unregister would throw
                    // IllegalArgumentException.
                    receiver?.let { unregisterReceiver(it) }
                    receiver = null
                    return START_STICKY
                }
                ACTION_REFRESH -> {
                    if(isServiceStarted){
                        // Refresh only writes a status line to the log and does not rebuild the
                        // notification.
                        val launchTime = Repository.onCreateTime
                        val title = "Refresh ${refreshCounter++} times"
                        val content = "onCreate time: ${launchTime}\ncurrent time: ${LocalDateTime.now()}\ncounter: ${counter}"
                        logForegroundService("$title - $content")
                    }
                    else{
                        // A refresh with no running loop stops the service. If the service was not
                        // running before, onCreate had just put it into the foreground.
                        logForegroundService(
                            "onStartCommand: service not started"
                        )
                        stopForeground(true)
                        stopSelf()
                        return START_STICKY
                    }
                }
            }
        } else {
            logLockFullScreen("with a null intent. It has been probably restarted by the system.")
        }
        // START_STICKY asks the system to recreate the service after it is killed, which delivers
        // the null intent handled above.
        return START_STICKY
    }
    override fun onDestroy() {
        super.onDestroy()
        logLockFullScreen("The service has been destroyed".uppercase())
        // Ends the timer loop at its next check. The GlobalScope coroutine is not cancelled by
        // destruction, so it can still finish its current delay.
        isServiceStarted = false
        // Still set only when the service is destroyed without ACTION_STOP, because stop nulls it.
        if(receiver != null)
            unregisterReceiver(receiver!!)
    }

    /**
     * When the task is swiped away, an alarm restarts the service 1 second later.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        // restart the service
        val intent = Intent(applicationContext, LockScreenService::class.java).also {
            it.setPackage(packageName)
            it.action = ACTION_START

        }
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across repeated task
        // removals. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and higher.
        val restartServicePendingIntent: PendingIntent = PendingIntent.getService(
            this,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmService: AlarmManager =
            applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME does not wake the device and set() is inexact, so the restart comes no
        // sooner than 1,000 ms later, possibly only after the device next wakes. It arrives as
        // ACTION_START.
        alarmService.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 1000,
            restartServicePendingIntent
        )
    }

    // posts the device id and the current time to a test endpoint and logs the answer
    private fun pingFakeServer() {
        // Formats the time in the device's default time zone and appends its numeric offset
        // through Z.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val gmtTime = df.format(Date())

        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        // The body is built by string interpolation, so both values go into the JSON exactly as
        // formatted.
        val json = """
                {
                    "deviceId": "$deviceId",
                    "createdAt": "$gmtTime"
                }
            """

        // The URL comes from the ping.server.url system property, with a fixed default, so the !!
        // never throws. The try catches only errors raised while building or sending the request,
        // while network failures reach the callback's error branch.
        try {
            // Make a POST request
            Fuel.post(System.getProperty("ping.server.url", "https://jsonplaceholder.typicode.com/posts")!!)
                .jsonBody(json)
                .response { _, _, result ->
                    val (bytes, error) = result
                    // The callback's Result destructures into response bytes or an error, and
                    // exactly one of the two is non-null.
                    if (bytes != null) {
                        val response = String(bytes)
                        logLockFullScreen("[response bytes] $response")
                    } else {
                        logLockFullScreen("[response error] ${error?.message}")
                    }
                }
        } catch (e: Exception) {
            // Handle any exceptions that may occur during the request
            logLockFullScreen("Error making the request: ${e.message}")
        }
    }

}
