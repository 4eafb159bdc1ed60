/*
 * Loads the subscription product list, caching it in MMKV and preparing the shared billing client.
 * A parsed cached copy is returned early only when isTestMode is set. Otherwise the server list is
 * fetched. Every path awaits the billing connection before returning.
 */
package pay

import api.FetchState
import app.chat.ClientHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.pay.ProductItemList
import com.tencent.mmkv.MMKV
import app.util.GsonProvider
import app.util5.KvStore

internal class ProductVerifyLoader {
    suspend fun load(): ProductItemList? {
        // Read the cached product list from MMKV and parse it; any failure yields null
        val stored: Any? = try {
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("mmkv_production_info_v2")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.getGson().fromJson(json, ProductItemList::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        // isTestMode is set true by this method after a successful non-empty fetch, so a later
        // call with a readable cache skips the network.
        val cached = stored as ProductItemList?
        if (cached != null && BillingClientWrapper.isTestMode) {
            if (BillingClientWrapper.awaitConnection().success) {
                BillingClientWrapper.ensureReady()
            }
            return cached
        }
        val ret = ClientHolder.instance.api.handleRequest(FetchState(3)) { payGoodsQuery() }
        val error = ret.error
        // On request error null is returned, even when a cached list was parsed, though billing is
        // still readied first.
        if (error != null) {
            error.message
            if (BillingClientWrapper.awaitConnection().success) {
                BillingClientWrapper.ensureReady()
            }
            return null
        }
        val result = ret.response as BaseResponse<ProductItemList?>?
        result?.data.toString()

        val list = result?.data?.list
        // An empty or missing list is returned without caching, so the stored copy is left
        // unchanged.
        if (list.isNullOrEmpty()) {
            if (BillingClientWrapper.awaitConnection().success) {
                BillingClientWrapper.ensureReady()
            }
            return result?.data
        }

        // Only non-empty lists are persisted; result is non-null here because list was read from
        // it.
        KvStore.putObject(result!!.data, "mmkv_production_info_v2")
        val outcome = BillingClientWrapper.awaitConnection()
        // Without a billing connection the server data is still returned, and subscription details
        // are not fetched.
        if (!outcome.success) {
            BillingClientWrapper.isTestMode = true
            return result.data
        }

        // Details for the listed products are fetched before ensureReady runs.
        BillingClientWrapper.fetchSubscriptionDetails(list)
        BillingClientWrapper.ensureReady()
        BillingClientWrapper.isTestMode = true

        return result.data
    }
}
