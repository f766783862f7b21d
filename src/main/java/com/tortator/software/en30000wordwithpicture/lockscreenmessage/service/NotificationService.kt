/*
 * Runs a foreground service that shows one notification built from a randomly chosen stored
 * reminder and, once started, replaces it on a five-minute loop. onCreate registers a receiver for
 * screen off, screen on and user-present broadcasts, creates the channel and enters the
 * foreground. onStartCommand then dispatches on the intent action: start acquires a wake lock and
 * launches the loop, refresh only logs a status line, and stop releases the lock and unregisters
 * the receiver. The isServiceStarted flag is shared by the command handler, the background loop
 * and onDestroy, and clearing it ends the loop at its next check. The companion start, refresh and
 * stop helpers send these actions, and removing the task schedules a new start one second later.
 */
package com.tortator.software.en30000wordwithpicture.lockscreenmessage.service

import android.app.AlarmManager
import android.app.KeyguardManager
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
import android.util.Log

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.foregroundservice.Repository
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenData
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.LockFullScreenDbHelper
import com.tortator.software.en30000wordwithpicture.lockfullscreen.ui.data.Model
import com.tortator.software.en30000wordwithpicture.lockfullscreen.utils.logLockFullScreen
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.ISingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.notif.SingleNotificationHelper
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.receiver.LockUnlockBroadcastReceiver
import com.tortator.software.en30000wordwithpicture.lockscreenmessage.utils.logScreenMessage
import com.tortator.software.en30000wordwithpicture.notificationreminder.MainModel
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderData
import com.tortator.software.en30000wordwithpicture.notificationreminder.data.ReminderDbHelper
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.jsonBody

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Foreground service that keeps a lock-screen notification refreshed every 5 minutes.
class NotificationService : Service() {

	/**
	 * Binding is not offered; callers reach the service only through start intents carrying one of
	 * the companion actions.
	 */
	override fun onBind(intent: Intent?): IBinder? {
		logScreenMessage("Some component want to bind with the service")
		// We don't provide binding, so return null
		return null
	}

	/**
	 * Null until onCreate registers it; ACTION_STOP or onDestroy unregisters it later.
	 */
	private var receiver: LockUnlockBroadcastReceiver? = null
	private var wakeLock: PowerManager.WakeLock? = null
	/**
	 * Set by the first ACTION_START and read by the loop on every turn, so setting it false stops
	 * further refreshes; ACTION_REFRESH and onDestroy also branch on it.
	 */
	private var isServiceStarted = false
	private var counter = 0
	/**
	 * The refresh log prints the value before the increment, so the first refresh reports 0.
	 */
	private var refreshCounter = 0

	override fun onCreate() {
		super.onCreate()
		if (receiver == null) {

			val keyguard: KeyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
			receiver = LockUnlockBroadcastReceiver(keyguard)

			val filter = IntentFilter()
			filter.addAction(Intent.ACTION_SCREEN_OFF)
			filter.addAction(Intent.ACTION_SCREEN_ON)
			filter.addAction(Intent.ACTION_USER_PRESENT)
			registerReceiver(receiver, filter)

			createNotificationChanel()
			// The channel must exist before this call, hence the order above; the same
			// NOTIFICATION_ID is later passed to notify, so refreshes replace this notification
			// instead of adding one.
			startForeground(NOTIFICATION_ID, createNotification())
		}
	}

	/**
	 * Picks the content: a random lock-screen entry if any exist, else a random item from the
	 * first non-empty list among unadministered, administered and all reminders. For example, with
	 * 0 lock-screen entries, 0 unadministered and 3 administered reminders, one of the 3 is shown.
	 * If every list is empty, random() throws NoSuchElementException.
	 */
	fun createNotification(): Notification {
		val priority = 3
		val lockScreenDbHelper = LockFullScreenDbHelper()
		val lockScreenModel = Model(lockScreenDbHelper)
		val lockScreenListReminders: Collection<LockFullScreenData> = lockScreenModel.loadAllData()

		// If there is some lock screen reminders, then lockScreenListReminders won't be empty
		if (lockScreenListReminders.isNotEmpty()) {
			// Create a notification with lockScreenListReminders
			val notificationHelper: ISingleNotificationHelper = SingleNotificationHelper()
			// Returning here means the reminder tables are not read while any lock-screen entry
			// exists.
			return notificationHelper.buildNotificationWithPublicVersion(
				this,
				ANDROID_CHANNEL_ID,
				NOTIFICATION_ID,
				lockScreenListReminders.random(),
				priority
			)
		}

		val mainReminderDbHelper = ReminderDbHelper()
		var listReminders: List<ReminderData> = MainModel(mainReminderDbHelper).loadUnAdministeredReminders()

		if (listReminders.isEmpty()) {
			listReminders = MainModel(mainReminderDbHelper).loadAdministeredReminders()
		}

		if (listReminders.isEmpty()) {
			listReminders = MainModel(mainReminderDbHelper).loadAllReminders()
		}

		// Create a notification with listReminders
		val notificationHelper: ISingleNotificationHelper = SingleNotificationHelper()
		return notificationHelper.buildNotificationWithPublicVersion(
			this,
			ANDROID_CHANNEL_ID,
			NOTIFICATION_ID,
			listReminders.random(),
			priority
		)
	}


	/**
	 * On Android 8 and later a notification is only shown on an existing channel, so this runs
	 * before startForeground in onCreate.
	 */
	private fun createNotificationChanel() {

		val notificationHelper: ISingleNotificationHelper = SingleNotificationHelper()
		val channelName = getString(R.string.service_channel_name)
		val channelDescription = getString(R.string.service_channel_description)
		val importance = NotificationManager.IMPORTANCE_DEFAULT
		notificationHelper.createNotificationChannel(
			applicationContext,
			ANDROID_CHANNEL_ID,
			channelName,
			channelDescription,
			importance,
			0
		)
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)

		if (intent != null) {
			logScreenMessage("using an intent with action ${intent.action}")
			when (intent.action) {
				ACTION_START -> {

					// Guards against repeated ACTION_START intents, such as the restart alarm from
					// onTaskRemoved, starting a second loop or acquiring a second wake lock.
					if (!isServiceStarted) {
						// The receiver is registered once, in onCreate.
						isServiceStarted = true

						logScreenMessage("Starting the foreground service task")

						val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
						// The timeout releases the partial wake lock after ten minutes even
						// without ACTION_STOP, so it covers only about the first two refreshes, at
						// 0 and 5 minutes.
						wakeLock = powerManager.newWakeLock(
							PowerManager.PARTIAL_WAKE_LOCK,
							"NotificationService::lock"
						).apply {
							// Acquire the wake lock for 10 minutes
							acquire(10 * 60 * 1000L /*10 minutes*/)
						}

						// GlobalScope ties the loop to nothing in the service's lifecycle; it ends
						// only when isServiceStarted is false at the check after a five-minute
						// delay.
						GlobalScope.launch(Dispatchers.IO) {
							while (isServiceStarted) {
								// Each refresh runs in its own child coroutine, so a slow ping or
								// database read does not postpone the next delay.
								launch(Dispatchers.IO) {
									Log.d("NotificationService", "NotificationService is running")

									pingFakeServer()

									val notificationManager: NotificationManager =
										getSystemService(Context.NOTIFICATION_SERVICE)
												as NotificationManager
									// Built on the IO dispatcher because it reads the databases;
									// only the notify call moves to the main thread.
									val createdNotification = createNotification()

									withContext(Dispatchers.Main) {
										notificationManager.notify(
											NOTIFICATION_ID,
											createdNotification
										)
									}
								}

								delay(300_000L /*5 minutes*/)
							}
							logScreenMessage("End of the loop for the service")
						}
					}
				}
				ACTION_STOP -> {
					// Failures while stopping are only logged, and the flag below is cleared
					// either way so the loop still ends.
					try {
						// Release the wake lock
						wakeLock?.takeIf { it.isHeld }?.release()
						// Stop the service and remove the notification
						stopForeground(true)
						stopSelf()
					} catch (e: Exception) {
						logScreenMessage("Service stopped without being started: ${e.message}")
					}
					isServiceStarted = false
					logScreenMessage("Stopping the foreground service : ScreenOnOffReceiver")
					receiver?.let { unregisterReceiver(it) }
				}
				// When started this only logs; when not started, the service stops itself, since
				// startForegroundService may just have created it.
				ACTION_REFRESH -> {
					if (isServiceStarted) {
						val dashboard = "onCreate time: ${Repository.onCreateTime}" +
								"\n" +
								"current time: ${LocalDateTime.now()}" +
								"\n" +
								"counter: $counter"

						logScreenMessage("Refresh ${refreshCounter++} times - $dashboard")
					} else {
						logScreenMessage("onStartCommand: service not started")

						stopForeground(true)
						stopSelf()
					}
				}
			}
		} else {
			// With START_STICKY the system may recreate the service and deliver a null intent; in
			// that case only onCreate's setup runs and no loop is started.
			logScreenMessage("with a null intent. It has been probably restarted by the system.")
		}
		// run until explicitly stopped.
		return START_STICKY
	}

	/**
	 * Unregisters only while isServiceStarted is true, so after ACTION_STOP, which clears the flag
	 * and unregisters, the receiver is not unregistered a second time here.
	 */
	override fun onDestroy() {
		super.onDestroy()
		logScreenMessage("The service has been destroyed".uppercase())
		if (receiver != null)
			try {
				if (isServiceStarted) {
					logLockFullScreen("Stopping the foreground service : ScreenOnOffReceiver")
					receiver?.let { unregisterReceiver(it) }
					isServiceStarted = false
				}
			} catch (e: Exception) {
				logScreenMessage("The service has been destroyed $e")
			}
	}

	// Schedules a restart of the service when its task is removed.
	override fun onTaskRemoved(rootIntent: Intent) {
		// Restart service in 1 second
		val restartServiceIntent = Intent(applicationContext, NotificationService::class.java).also {
			it.setPackage(packageName)
			it.action = ACTION_START
		}

		// Request code 1 with FLAG_UPDATE_CURRENT makes repeated task removals reuse and update
		// one pending intent.
		val restartServicePendingIntent: PendingIntent = PendingIntent.getService(
			this,
			1,
			restartServiceIntent,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		val alarmService: AlarmManager =
			applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		// ELAPSED_REALTIME counts from boot but does not wake the device, so if it is asleep the
		// start waits until it wakes.
		alarmService.set(
			AlarmManager.ELAPSED_REALTIME,
			SystemClock.elapsedRealtime() + 1000,
			restartServicePendingIntent
		)
	}

	/**
	 * Posts the device's ANDROID_ID and the current time as JSON; the URL can be overridden
	 * through the ping.server.url system property.
	 */
	fun pingFakeServer() {
		// Produces local time with milliseconds and a numeric zone offset such as +0100.
		val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
		val createdAt = simpleDateFormat.format(Date())

		// This is a simulated post message thing
		val url = System.getProperty("ping.server.url", "https://jsonplaceholder.typicode.com/posts")!!

		val androidId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
		val data = """
                {
                    "deviceId": "$androidId",
                    "createdAt": "$createdAt"
                }
            """

		// Fuel runs the request asynchronously here, so this catch sees only errors raised while
		// setting it up; network failures reach the callback as error.
		try {
			Fuel.post(url)
				.jsonBody(data)
				.response { _, _, result ->
					val (bytes, error) = result
					// The result holds either response bytes or an error, so the else branch logs
					// the failure message.
					if (bytes != null) {
						logScreenMessage("[response bytes] ${String(bytes)}")
					} else {
						logScreenMessage("[response error] ${error?.message}")
					}
				}
		} catch (error: Exception) {
			logScreenMessage("Error making the request: ${error.message.toString()}")
		}
	}

	companion object {
		fun start(context: Context) {
			val startIntent = Intent(
				context.applicationContext,
				NotificationService::class.java
			).apply {
				action = ACTION_START
			}
			try {
				// startForegroundService requires the service to call startForeground soon after;
				// onCreate does this when the service is first created.
				context.startForegroundService(startIntent)
			} catch (e: Exception) {
				logLockFullScreen("$e exception when call startService")
			}
		}

		fun refresh(context: Context) {
			val startIntent = Intent(
				context.applicationContext,
				NotificationService::class.java
			).apply {
				action = ACTION_REFRESH
			}
			try {
				context.startForegroundService(startIntent)
			} catch (e: Exception) {
				logLockFullScreen("$e exception when call startService")
			}
		}

		fun stop(context: Context) {
			val startIntent = Intent(
				context.applicationContext,
				NotificationService::class.java
			).apply {
				action = ACTION_STOP
			}
			try {
				// Stop is sent the same way, so a service that is not running is first created and
				// put in the foreground by onCreate, then stops itself.
				context.startForegroundService(startIntent)
			} catch (e: Exception) {
				logLockFullScreen("$e exception when call startService")
			}
		}

		// Our action actions to interact with the notification-service via an intent.
		private const val ACTION_START =
			"com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.start"
		private const val ACTION_STOP =
			"com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.stop"
		private const val ACTION_REFRESH =
			"com.tortator.software.en30000wordwithpicture.lockscreenmessage.service.refresh"

		const val ANDROID_CHANNEL_ID =
			"com.tortator.software.en30000wordwithpicture.LOCK_SCREEN_MESSAGE_SERVICE_CHANNEL"
		/**
		 * Shared by startForeground and notify so both address the same notification.
		 */
		private const val NOTIFICATION_ID: Int = 44556677
	}
}
