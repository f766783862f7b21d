// Stand-in for Google Play Billing (com.android.billingclient, not served by the registries here): the calls
// PurchaseActivity makes. No store is reached: products have no price, every purchase flow ends unpaid
// (USER_CANCELED, no purchase) and no owned purchases are found. Nothing here ever reports a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
    class Builder {
        private var responseCode = BillingClient.BillingResponseCode.OK
        fun setResponseCode(code: Int) = apply { responseCode = code }
        fun build() = BillingResult(responseCode)
    }
}

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val products: List<String> get() = listOf(json.getString("productId"))
    val purchaseToken: String get() = json.optString("purchaseToken")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged")
    val purchaseState: Int get() = if (json.optInt("purchaseState") == 4) PurchaseState.PENDING else PurchaseState.PURCHASED

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class ProductDetails(val productId: String, val productType: String) {
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
        get() = if (productType == BillingClient.ProductType.SUBS) listOf(SubscriptionOfferDetails("")) else null

    class SubscriptionOfferDetails(val offerToken: String)
}

class QueryProductDetailsParams(val productList: List<Product>) {
    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
    class Builder {
        private var productList = listOf<Product>()
        fun setProductList(list: List<Product>) = apply { productList = list }
        fun build() = QueryProductDetailsParams(productList)
    }
    class Product(val productId: String, val productType: String) {
        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
        class Builder {
            private var productId = ""
            private var productType = ""
            fun setProductId(id: String) = apply { productId = id }
            fun setProductType(type: String) = apply { productType = type }
            fun build() = Product(productId, productType)
        }
    }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
    class Builder {
        private var list = listOf<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }
    class ProductDetailsParams(val productDetails: ProductDetails?, val offerToken: String?) {
        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(details: ProductDetails) = apply { productDetails = details }
            fun setOfferToken(token: String) = apply { offerToken = token }
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }
    }
}

class QueryPurchasesParams(val productType: String) {
    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
    class Builder {
        private var productType = ""
        fun setProductType(type: String) = apply { productType = type }
        fun build() = QueryPurchasesParams(productType)
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(token: String) = apply { purchaseToken = token }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private val handler = Handler(Looper.getMainLooper())

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    companion object {
        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }

    /**
     * Reports OK on the next main-looper turn without connecting to anything, so
     * onBillingServiceDisconnected is never called; the Play library binds to the store app and
     * can report a failed setup or a later disconnect.
     */
    fun startConnection(stateListener: BillingClientStateListener) {
        handler.post { stateListener.onBillingSetupFinished(ok()) }
    }

    /**
     * Does nothing, where the Play library would close its service connection.
     */
    fun endConnection() {}

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // One ProductDetails for each requested product, whatever its id; the Play library returns
        // only products the store knows.
        val details = params.productList.map { ProductDetails(it.productId, it.productType) }
        handler.post { listener.onProductDetailsResponse(ok(), details) }
    }

    /** The payment sheet is "closed" unpaid: the listener hears USER_CANCELED with no purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        handler.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        return ok()
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        handler.post { listener.onQueryPurchasesResponse(ok(), emptyList()) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // OK for any token, with nothing sent anywhere; the Play library asks the store to
        // acknowledge and reports its answer.
        handler.post { listener.onAcknowledgePurchaseResponse(ok()) }
    }

    private fun ok() = BillingResult(BillingResponseCode.OK)
}
