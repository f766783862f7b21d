/*
 * Checks how PurchaseActivity handles billing. Taps on the plan cards and the restore link happen
 * in a test environment where no purchase completes. Purchase results are fed straight into
 * onPurchasesUpdated. A paid result must set AdsPreferences.isAdsRemove, finish the screen and
 * leave a topic past the locked-row index open in the topics list. The legal links must start view
 * intents.
 */
package com.tortator.software.en30000wordwithpicture.ads.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.tortator.software.en30000wordwithpicture.R
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.fragment.topic.TopicsTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.FirebaseConfigPreferences

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling runs the work the click posted, so the toast is current when it is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Calls the billing listener callback directly with an OK result and one Purchase built from
     * raw JSON and an empty signature, skipping the billing flow.
     */
    private fun purchase(json: String) = activity.onPurchasesUpdated(
        BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
        listOf(Purchase(json, ""))
    )

    @Test
    fun planTapIsAnsweredUnpaidAndAdsStayOn() {
        for (plan in listOf(R.id.llLifetime, R.id.cvOneMonth, R.id.cvSixMonth, R.id.cvAnnual)) {
            tap(plan)
            assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast())
        }
        tap(R.id.tv_restore_purchase)
        assertEquals("No purchase to restore", ShadowToast.getTextOfLatestToast())
        assertFalse(AdsPreferences.isAdsRemove)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun paidPurchaseReportedByBillingRemovesAdsAndUnlocksTopics() {
        // The same product and token arrive twice: state 4, the pending case per the assertion
        // message, must leave ads on; state 0 must then count as paid.
        purchase("""{"productId":"premium_sub_6month","purchaseToken":"t","purchaseState":4}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("a pending purchase is not paid", AdsPreferences.isAdsRemove)

        purchase("""{"productId":"premium_sub_6month","purchaseToken":"t","purchaseState":0}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AdsPreferences.isAdsRemove)
        assertTrue(activity.isFinishing)

        // a topic past the free rows now shows no lock and opens
        TopicsTabs.install(wordsOnDisk = true)
        // The locked-row index is 3, so row 5 lies past it; the paid state must keep its lock
        // INVISIBLE and let the tap start a screen.
        FirebaseConfigPreferences.indexPathRowTopicContentLocked = 3
        val topics = TopicsTabs.launch()
        val rv = topics.findViewById<RecyclerView>(R.id.verticalRvTopic)
        TopicsTabs.waitFor { rv.adapter?.itemCount == 6 }
        assertEquals(View.INVISIBLE, TopicsTabs.row(rv, 5).findViewById<View>(R.id.ivLock).visibility)
        TopicsTabs.row(rv, 5).performClick()
        TopicsTabs.waitFor { TopicsTabs.started(topics) != null }
    }

    @Test
    fun termsAndPrivacyOpenTheirLinks() {
        tap(R.id.tv_terms_and_conditions)
        // nextStartedActivity takes each intent off the queue, so each read returns the one its
        // own tap started.
        val terms = shadowOf(activity).nextStartedActivity
        tap(R.id.tv_privacy_policy)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://vocab-app.example/terms-and-conditions/", terms.dataString)
        assertEquals("https://vocab-app.example/privacy-policy/", privacy.dataString)
    }
}
