package pay

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder
import app.chat.UserCenter
import app.util5.AppScopes
import app.util5.UpEventUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.ui.vip.ProductFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

/**
 * The app's one Play Billing client: connection with retries, product details, purchase and
 * upgrade flows, restore, and the server check of every purchase before the user's power is
 * refreshed.
 */
object BillingClientWrapper {
    /** The page that opened the subscription screen, sent with every billing event. */
    var sourcePage: String = ""

    /** Set once a product list was fetched, so later loads reuse the cached one. */
    var isTestMode: Boolean = false

    /** Serialises connection attempts. */
    val restoreMutex = Mutex()

    /** Play's details of the server's products, by product id. */
    private val productDetailsMap = HashMap<String, ProductDetails>()

    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(NewsApplication.Utils.getInstance())
            .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    suspend fun connect(): BillingConnectionResult = startBillingConnection()

    suspend fun awaitConnection(): BillingConnectionResult = startBillingConnection()

    /** Starts a connection; a failed setup is retried by [scheduleRetry] through BillingSetupListener. */
    suspend fun connectWithRetry(retryCount: Int): BillingConnectionResult {
        val deferred = CompletableDeferred<BillingConnectionResult>()
        val listener = BillingSetupListener(retryCount, deferred)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                listener.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
            }
        })
        return deferred.await()
    }

    fun scheduleRetry(retryCount: Int, deferred: CompletableDeferred<BillingConnectionResult>) {
        AppScopes.defaultScope.launch { launchRetry(retryCount + 1, deferred) }
    }

    /** The server's product list, cached, with Play's details of its products. */
    suspend fun fetchProducts(): ProductItemList? = ProductVerifyLoader().load()

    /** Play's details of the given subscriptions; empty when Play answers none. */
    suspend fun queryProductDetails(list: List<SubscriptionProduct>): List<ProductDetails> {
        if (list.isEmpty()) return emptyList()
        val products = list.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.itemId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        @Suppress("UNCHECKED_CAST")
        return QueryProductDetails(params).run() as List<ProductDetails>
    }

    suspend fun fetchSubscriptionDetails(list: List<SubscriptionProduct>) {
        queryProductDetails(list).forEach { productDetailsMap[it.productId] = it }
    }

    /** Hands subscriptions bought but not yet confirmed to the server check. */
    suspend fun ensureReady() {
        if (!billingClient.isReady) return
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val result = querySubsPurchases(params)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged }
            .forEach { handlePurchase(it) }
    }

    fun getObfuscatedUserId(): String = UserCenter.getCurrentUser()?.id?.toString() ?: ""

    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(productDetails.getOfferTokenOrEmpty())
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(getObfuscatedUserId())
            .setProductDetailsParamsList(listOf(productParams))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            UpEventUtils.logEventWithParams(
                "SubscribePage_Buy_Fail",
                "Code", result.responseCode.toString(),
                "From", sourcePage,
                "message", result.getResponseDescription()
            )
            subscribeFailNotify()
        }
    }

    /** Replaces the owned subscription [oldProductId] with [productDetails]. */
    fun launchUpgradeFlow(activity: FragmentActivity, oldProductId: String, productDetails: ProductDetails) {
        val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(productDetails.getOfferTokenOrEmpty())
            .build()
        activity.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
            upgradeSubscription(queryParams, oldProductId, Ref.ObjectRef<String?>(), listOf(productParams), activity)
        }
    }

    fun restore(callback: ProductFragment.RestoreCallback) {
        AppScopes.defaultScope.launch(Dispatchers.IO) {
            if (!billingClient.isReady && !connect().success) {
                callback.restore(false, false)
                return@launch
            }
            queryPurchases(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), callback)
        }
    }

    suspend fun queryPurchases(params: QueryPurchasesParams, callback: ProductFragment.RestoreCallback) =
        restoreSubscription(params, callback)

    /** Refreshes the user's power from the server after a login, a restore or a purchase. */
    fun dispatchResult(source: Int, callback: ((Boolean) -> Any?)?) {
        AppScopes.defaultScope.launch(Dispatchers.IO) {
            refreshPower { callback?.invoke(it) }
        }
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach {
                    AppScopes.defaultScope.launch(Dispatchers.IO) { handlePurchase(it) }
                }
            BillingClient.BillingResponseCode.USER_CANCELED -> {}
            else -> {
                UpEventUtils.logEventWithParams(
                    "SubscribePage_Buy_Fail",
                    "Code", billingResult.responseCode.toString(),
                    "From", sourcePage,
                    "message", billingResult.getResponseDescription()
                )
                subscribeFailNotify()
            }
        }
    }

    /** The server checks the purchase; only a checked one is acknowledged and grants power. */
    private suspend fun handlePurchase(purchase: Purchase) {
        purchase.logPurchaseDetails()
        val extras = hashMapOf<String, Any>(
            "package_name" to purchase.packageName,
            "receipt_data" to purchase.purchaseToken
        )
        if (purchase.products.isNotEmpty()) {
            extras["item_id"] = purchase.products[0]
        }
        val response = ClientHolder.instance.api.handleRequest(api.FetchState()) { handlePurchaseMap(extras) }
        if (response.error != null) {
            UpEventUtils.logEventWithParams(
                "SubscribePage_Buy_Fail",
                "Code", "500",
                "From", sourcePage,
                "message", response.error.message ?: ""
            )
            subscribeFailNotify()
            return
        }
        if (!purchase.isAcknowledged) {
            acknowledgeSubscriptionLambda(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            )
        }
        subscribeSuccessNotify()
        dispatchResult(3, null)
    }
}
