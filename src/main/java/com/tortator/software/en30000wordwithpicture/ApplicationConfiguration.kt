package com.tortator.software.en30000wordwithpicture

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tortator.software.en30000wordwithpicture.Job.Hen_Gio_JobService
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.sharepreference.AppPreferences
import com.tortator.software.en30000wordwithpicture.sharepreference.RateApp
import unnamed.FirebaseConfigPreferences

private const val LOG_TAG = "ApplicationConfiguration"

/**
 * The app's Application: opens every preferences store before any screen reads one, and runs the
 * app-open ad that SplashActivity asks for.
 */
class ApplicationConfiguration : Application() {

    /**
     * Called once the app-open ad is over, whether it was closed, failed to show or never loaded,
     * so the caller can go on.
     */
    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    companion object {
        /** The running application, for the databases that are opened without a Context. */
        lateinit var instance: ApplicationConfiguration
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the stores below are opened, so anything reaching the application
        // through instance while they start already finds it.
        instance = this
        // Application.onCreate runs before any activity is created, so every screen finds these
        // stores open.
        AppPreferences.init(this)
        AdsPreferences.init(this)
        RateApp.init(this)
        unnamed.AppPreferences.init(this)
        FirebaseConfigPreferences.init(this)
        MobileAds.initialize(this) {}
        // The learned-words job: posts the learned-word count once a day (a pending one keeps its period).
        val jobScheduler = getSystemService(JobScheduler::class.java)
        // The job is found by id 1, and only a missing one is scheduled. Giving it another id
        // would leave the job under id 1 scheduled beside the new one.
        if (jobScheduler.getPendingJob(1) == null) jobScheduler.schedule(JobInfo.Builder(1, ComponentName(this, Hen_Gio_JobService::class.java))
            .setPeriodic(AlarmManager.INTERVAL_DAY).build())
    }

    /** Loads an app-open ad and shows it; the listener hears once the ad is closed or none came. */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        // A new ad is loaded on every call and none is kept for later. Each outcome below calls
        // the listener exactly once.
        AppOpenAd.load(activity, AdsSetting.sharedInstance.adUnitIdAppOpen(), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    // The callback is set before show() so that a dismissal or a failure to show
                    // still reaches the listener.
                    appOpenAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            listener.onShowAdComplete()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            listener.onShowAdComplete()
                        }
                    })
                    appOpenAd.show(activity)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(LOG_TAG, adError.message)
                    listener.onShowAdComplete()
                }
            })
    }
}
