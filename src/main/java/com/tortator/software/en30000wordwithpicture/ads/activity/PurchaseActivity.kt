/*
 * Sells the ad-free plans through Play Billing and records what was bought in AdsPreferences. Each
 * plan button queries its product's details and launches the billing flow, and Billing reports the
 * outcome to onPurchasesUpdated. The restore button instead queries the one-time and subscription
 * purchases already owned. Both paths end in handlePurchases, which sets each paid product's flag
 * through PRODUCTS and acknowledges new purchases. The client connects in onCreate and is released
 * in onDestroy.
 */
package com.tortator.software.en30000wordwithpicture.ads.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.ads.utils.AdsPreferences
import com.tortator.software.en30000wordwithpicture.databinding.ActivityPurchaseBinding
import com.tortator.software.en30000wordwithpicture.translation.FileNameTranslator.*
import com.tortator.software.en30000wordwithpicture.translation.Translator

/**
 * Play product id of each plan (the AdsPreferences keys) and the flag a purchase of it sets.
 */
private const val LIFETIME = "com.tortator.en30000.xoaquangcao"
private const val MONTHLY = "premium_sub_month"
private const val SIX_MONTHS = "premium_sub_6month"
private const val ANNUAL = "premium_sub_annual"
/**
 * Looked up by product id in handlePurchases; an id not in this map sets no flag.
 */
private val PRODUCTS = mapOf<String, (Boolean) -> Unit>(
    LIFETIME to AdsPreferences::setAdsRemoveLifeTime,
    MONTHLY to AdsPreferences::setAdsRemoveMonthly,
    SIX_MONTHS to AdsPreferences::setAdsRemove6Month,
    ANNUAL to AdsPreferences::setAdsRemoveAnnual
)

/**
 * Registered as the client's purchases listener, so every flow this client launches reports back
 * through onPurchasesUpdated.
 */
class PurchaseActivity : AppCompatActivity(), PurchasesUpdatedListener {
    private lateinit var mBinding: ActivityPurchaseBinding
    // Built in onCreate and ended in onDestroy; every query and purchase on this screen goes
    // through it.
    private lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The billing library requires pending purchases to be enabled before build. Such
        // purchases reach handlePurchases in the PENDING state and set nothing there.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })

        // The lifetime plan is a one-time INAPP product, while the three plans below are SUBS
        // subscriptions.
        mBinding.llLifetime.setOnClickListener { purchase(LIFETIME, BillingClient.ProductType.INAPP) }
        mBinding.cvOneMonth.setOnClickListener { purchase(MONTHLY, BillingClient.ProductType.SUBS) }
        mBinding.cvSixMonth.setOnClickListener { purchase(SIX_MONTHS, BillingClient.ProductType.SUBS) }
        mBinding.cvAnnual.setOnClickListener { purchase(ANNUAL, BillingClient.ProductType.SUBS) }
        mBinding.tvRestorePurchase.setOnClickListener {
            // Restore asks for INAPP purchases and then, inside that callback, for SUBS purchases,
            // so both lists are at hand when handlePurchases runs on their concatenation. If
            // neither list holds a paid purchase, the nothing-to-restore toast is shown.
            billingClient.queryPurchasesAsync(queryPurchases(BillingClient.ProductType.INAPP)) { _, inApp ->
                billingClient.queryPurchasesAsync(queryPurchases(BillingClient.ProductType.SUBS)) { _, subs ->
                    runOnUiThread { if (!handlePurchases(inApp + subs)) toast(R.string.purchase_nothing_to_restore) }
                }
            }
        }
        // Both policy links open in whichever app handles a view intent for them.
        mBinding.tvPrivacyPolicy.setOnClickListener { openLink("https://vocab-app.example/privacy-policy/") }
        mBinding.tvTermsAndConditions.setOnClickListener { openLink("https://vocab-app.example/terms-and-conditions/") }
        mBinding.imbFinish.setOnClickListener { finish() }
        // Runs after the binding is the content view, since it writes into the binding's text
        // views.
        setTitles()
    }

    // A missing translation leaves the layout's text in place.
    private fun setTitles() {
        Translator.getTranslator(UpgradeTodayAndGetExclusiveAccessToYourPersonalized.fileName)?.let { mBinding.tvUpgradeToday.text = it }
        Translator.getTranslator(LearnFasterWithPremium.fileName)?.let { mBinding.tvLearnFasterWithPremium.text = it }
        Translator.getTranslator(LifetimeMembership.fileName)?.let { mBinding.tvTitleLifetime.text = it }
        Translator.getTranslator(SubscriptionAutomatically.fileName)?.let { mBinding.tvAutomaticallyRenewed.text = it }
        Translator.getTranslator(RestorePurchase.fileName)?.let { mBinding.tvRestorePurchase.text = it }
        Translator.getTranslator(PrivacyPolicy.fileName)?.let { mBinding.tvPrivacyPolicy.text = it }
        Translator.getTranslator(TermsOfUse.fileName)?.let { mBinding.tvTermsAndConditions.text = it }
    }

    // Releases the billing connection before the activity is torn down.
    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    // The product type must match the id: INAPP for the lifetime product and SUBS for the others,
    // or the query finds nothing.
    private fun purchase(productId: String, productType: String) {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        // An empty details list, for an unknown or unavailable product, shows the unavailable
        // toast and launches nothing.
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { _, productDetailsList ->
            val details = productDetailsList.firstOrNull() ?: return@queryProductDetailsAsync runOnUiThread { toast(R.string.purchase_unavailable) }
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // Subscriptions are bought with their first offer's token. One-time products have no
            // subscription offers, so no token is set for them.
            details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
            runOnUiThread {
                // The query callback may arrive off the main thread, so the flow is launched from
                // the UI thread.
                billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
            }
        }
    }

    // Billing reports here how the purchase flow ended; anything but OK with a paid purchase leaves ads on.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        runOnUiThread {
            // The screen finishes only when the flow ended OK and at least one returned purchase
            // is paid; a cancel, an error or only pending purchases show the not-completed toast
            // instead.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && handlePurchases(purchases)) {
                finish()
            } else {
                toast(R.string.purchase_not_completed)
            }
        }
    }

    // Sets the flag of each paid product and acknowledges it; returns whether any flag was set.
    private fun handlePurchases(purchases: List<Purchase>): Boolean {
        // Purchases still PENDING are left out, so here they neither set a flag nor get
        // acknowledged.
        val paid = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in paid) {
            // A purchase can hold several product ids; each id listed in PRODUCTS has its flag set
            // to true.
            purchase.products.forEach { PRODUCTS[it]?.invoke(true) }
            // Already acknowledged purchases, as a restore often returns, are not acknowledged
            // again.
            if (!purchase.isAcknowledged) {
                billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) {}
            }
        }
        // The thanks toast appears once per call, however many purchases were paid.
        if (paid.isNotEmpty()) toast(R.string.purchase_thank_you)
        return paid.isNotEmpty()
    }

    private fun queryPurchases(type: String) = QueryPurchasesParams.newBuilder().setProductType(type).build()

    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

    private fun openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
