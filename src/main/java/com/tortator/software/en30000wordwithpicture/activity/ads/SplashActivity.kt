/*
 * Shows the app icon, then moves on to the navigation screen. When AdsPreferences reports that ads
 * are removed, onCreate opens that screen at once. Otherwise a five-second CountDownTimer runs;
 * when it finishes, it hands the splash to the application's showAdIfAvailable and opens the
 * navigation screen from that call's completion listener. The timer is kept in a field so that
 * onDestroy can cancel it, and startMainActivity finishes the splash after launching the next
 * screen.
 */
package com.tortator.software.en30000wordwithpicture.activity.ads

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.tortator.software.en30000wordwithpicture.ApplicationConfiguration
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.activity.navigation.NavigationActivity
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.databinding.ActivitySplashBinding

private const val LOG_TAG = "SplashActivity"
/**
 * Countdown length in seconds; createTimer turns 5 into 5000 ms, with a tick every 1000 ms.
 */
private const val COUNTER_TIME = 5L

class SplashActivity : AppCompatActivity() {
    private lateinit var mBinding: ActivitySplashBinding
    private var secondsRemaining: Long = 0
    private var timer: CountDownTimer? = null

    // Check if ads are removed and set initial state using your helper class
    private val mIsAdsRemove = AdsPreferences.isAdsRemove

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize view binding
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.imageView.setBackgroundResource(R.drawable.icon_app)

        // Create a timer if ads are not removed
        if (!mIsAdsRemove) {
            createTimer(COUNTER_TIME)
        } else {
            startMainActivity()
        }
    }

    private fun createTimer(seconds: Long) {
        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining time up to whole seconds: 4300 ms gives 4 + 1 = 5.
                secondsRemaining = (millisUntilFinished / 1000) + 1
            }

            override fun onFinish() {
                secondsRemaining = 0

                // Cast the application to your custom Application class
                val application = application as? ApplicationConfiguration
                // The as? cast yields null when the application is not ApplicationConfiguration;
                // in that case the ad step is skipped and the navigation screen opens directly.
                if (application == null) {
                    Log.e(LOG_TAG, "Failed to cast application to MyApplication.")
                    startMainActivity()
                    return
                }

                application.showAdIfAvailable(
                    this@SplashActivity,
                    object : ApplicationConfiguration.OnShowAdCompleteListener {
                        override fun onShowAdComplete() {
                            startMainActivity()
                        }
                    },
                )
            }
        }.start()
    }

    // Back or a rotation during the countdown ends it with this splash; a new splash counts anew.
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    fun startMainActivity() {
        val intent = Intent(this, NavigationActivity::class.java)
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from the navigation screen
        // does not return here.
        finish()
    }
}
