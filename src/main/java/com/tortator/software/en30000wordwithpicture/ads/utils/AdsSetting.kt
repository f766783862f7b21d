/*
 * Provides one shared AdsSetting whose isTestAds switch decides, for each ad format, whether the
 * fixed test ad unit ID or the production ID string is returned.
 */
package com.tortator.software.en30000wordwithpicture.ads.utils

class AdsSetting {
    companion object {
        /**
         * Created once with the companion, and sharedInstance always returns this same object; the
         * public constructor can still create separate instances.
         */
        private val instance = AdsSetting()

        val sharedInstance: AdsSetting get() {
            return instance
        }
    }

    /**
     * Every adUnitId method reads this flag on each call, so changing it affects only IDs fetched
     * afterwards.
     */
    var isTestAds: Boolean = false

    fun adUnitIdAppOpen(): String {
        return if (isTestAds) "ca-app-pub-3940256099942544/3419835294" else "YOUR_APP_OPEN_AD_UNIT_ID"
    }

    fun adUnitIdBanner(): String {
        return if (isTestAds) "ca-app-pub-3940256099942544/6300978111" else "YOUR_BANNER_AD_UNIT_ID"
    }

    fun adUnitIdInterstitialTextImages(): String {
        return if (isTestAds) "ca-app-pub-3940256099942544/1033173712" else "YOUR_INTERSTITIAL_AD_UNIT_ID"
    }

    fun adUnitIdInterstitialTextImagesVideo(): String {
        return if (isTestAds) "ca-app-pub-3940256099942544/8691691433" else "YOUR_INTERSTITIAL_VIDEO_AD_UNIT_ID"
    }

    fun adUnitIdRewarded(): String {
        return if (isTestAds) "ca-app-pub-3940256099942544/5224354917" else "YOUR_REWARDED_AD_UNIT_ID"
    }

    fun adUnitIdNativeAdvanced(): String {
        return if (isTestAds) "ca-app-pub-3940256099942544/1044960115" else "YOUR_NATIVE_ADVANCED_AD_UNIT_ID"
    }

    var listTestId: List<String> = listOf(
        "YOUR_TEST_DEVICE_ID_1",
        "YOUR_TEST_DEVICE_ID_2"
    )
}
