/*
 * Wraps a TradPlus adapter for one ad network, keeping a bid token and a ready flag and reporting
 * a finished load through the adapter's load listener.
 */
package ads.base

import android.content.Context
import com.tradplus.ads.base.adapter.TPBaseAdapter

abstract class AdapterBase(val tpBaseAdapter: TPBaseAdapter) {
    var token: String = ""
    var bidReady: Boolean = false

    fun notifyLoaded() {
        tpBaseAdapter.mLoadAdapterListener?.loadAdapterLoaded(null)
    }

    open fun loadC2SToken(
        context: Context,
        localExtrasMap: Map<String, Any?>?,
        serverExtrasMap: Map<String, Any>?,
        listener: TPBaseAdapter.OnC2STokenListener?
    ) {
        // A null map or a missing key leaves the token empty, but a non-String value under the key
        // throws, because the cast is not a safe cast.
        token = localExtrasMap?.get("a7Gd1nM4qX") as String? ?: ""
    }


    companion object {
        /**
         * True only for a non-blank numeric customBidPrice above zero: "1.5" gives true, while
         * "0", "abc", a blank string, a non-String value or a missing key give false.
         */
        @JvmStatic
        fun hasPositiveCustomBid(localExtras: Map<String, Any?>?): Boolean =
            (localExtras?.get("customBidPrice") as? String)?.takeIf { it.isNotBlank() }
                .orEmpty()
                .toDoubleOrNull()
                ?.let { it > 0.0 } ?: false

    }
}
