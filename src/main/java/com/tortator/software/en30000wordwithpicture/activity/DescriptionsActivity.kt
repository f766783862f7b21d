package com.tortator.software.en30000wordwithpicture.activity

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsSetting
import com.tortator.software.en30000wordwithpicture.customfun.SetImagesView
import com.tortator.software.en30000wordwithpicture.database.Descriptions
import com.tortator.software.en30000wordwithpicture.database.FetchDatabase
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

import java.io.File
import java.io.FileInputStream
import java.util.Locale

class DescriptionsActivity : AppCompatActivity() {

    /**
     * Read once when the activity is created; a purchase made later takes effect only on the next
     * launch.
     */
    private var didAdsRemovalPurchased = AdsPreferences.isAdsRemove
    private var PACKAGE_NAME = "com.tortator.software.en30000wordwithpicture"
    private val parentDirectory = FetchDatabase.sharedInstance.parentDirectory // set parent directory

    private val imageViewData get() = findViewById<ImageView>(R.id.imageViewData)
    private val idVocabulary get() = findViewById<TextView>(R.id.idVocabulary)
    private val idVocabularyTranslate get() = findViewById<TextView>(R.id.idVocabularyTranslate)
    private val idMeaning get() = findViewById<TextView>(R.id.idMeaning)
    private val idExample get() = findViewById<TextView>(R.id.idExample)
    private val idBtnClose get() = findViewById<ImageButton>(R.id.idBtnClose)
    private val contentLinerLayout get() = findViewById<LinearLayout>(R.id.contentLinerLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_descriptions)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        try {
            // A theme without an action bar makes this null; the exception is caught and ignored.
            this.supportActionBar!!.hide()
        } catch (e: NullPointerException) {
        }


        // receive the data passed through the intent
        val vocabulary: String = intent.extras?.get("vocabulary") as String
        // Each cast to String throws if the extra is missing or has another type, so the caller
        // must supply the keys; the translation is null for a language the word lacks.
        val vocabularyTranslate: String? = intent.extras?.get("vocabularyTranslate") as String?
        val imageName: String = intent.extras?.get("imageName") as String
        val jsonName: String = intent.extras?.get("json") as String

        // set the image
        SetImagesView.sharedInstance.setImagesView(imageName, imageViewData)
        idVocabulary.text = vocabulary
        idVocabularyTranslate.text = vocabularyTranslate

        // Get the json file.........
        var jsonPath: String = android.os.Environment.getDataDirectory().toString() +
                "/data/" + PACKAGE_NAME + "/databases/data/${parentDirectory}/jsons"

        val jsonFile = File(jsonPath, jsonName)
        if (jsonFile.exists()) {
            // The whole file is read into memory at once; the stream is not closed here.
            val byteArrayResults: ByteArray = FileInputStream(jsonFile).readBytes()
            var dataResult: String = String(byteArrayResults, Charsets.UTF_8)

            // Only the "en" entry is used; if it is absent the description stays null and both
            // text fields keep their layout text.
            val descriptionData: Descriptions = Descriptions.fromJson(dataResult)
            var myDescription: String? = descriptionData["en"]

            // code used to make capital letter in a setence
            myDescription = myDescription?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.ROOT
            ) else it.toString() }

            if (myDescription != null) {
                if (myDescription != "") {
                    if (myDescription.contains("Example")) {
                        // split yields at least two parts because the text contains "Example";
                        // index 0 is the meaning and index 1 the example text, and any later
                        // occurrences of "Example" are dropped.
                        val descriptionParts: List<String> = myDescription.split("Example")
                        idMeaning.text = descriptionParts[0].replace("Meaning:", "").trim()
                        // Every colon in the example part is removed, not only the one after the
                        // "Example" label.
                        idExample.text = descriptionParts[1].replace(":", "").trim()
                    } else {
                        idMeaning.text = myDescription.trim()
                    }
                } else {
                    // Reached only when the description is an empty string, so the meaning field
                    // is set to empty.
                    idMeaning.text = myDescription!!.trim()
                }
            }
        }

        idBtnClose.setOnClickListener {
            finish()
        }


        if (!didAdsRemovalPurchased) {
            initBannerAds()
        }

    }


    private fun initBannerAds() {
        // Initialization is asynchronous, and the load request below does not wait for its
        // callback.
        MobileAds.initialize(this) { }

        val adView = AdView(this)
        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = AdsSetting.sharedInstance.adUnitIdBanner()

        // Index 0 places the banner above the existing children of the layout.
        contentLinerLayout.addView(adView, 0) // code used to add view in liner layout as first item.

        val adRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)

        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdFailedToLoad(adError : LoadAdError) {
                // Code to be executed when an ad request fails.
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        }
    }
}
