// Stand-in for the Facebook SDK's internal ViewIndexer state (com.facebook.appevents.codeless), under the name the merged dispatchers use; it delegates to ViewIndexer's public API.
package app.dispatch

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.appevents.codeless.ViewIndexer
import java.util.Timer

class IndexManager(activity: Activity) {
    private val indexer = ViewIndexer(activity)
    var lastHash: String? = null
    var indexTimer: Timer? = null

    fun start() = indexer.schedule()

    fun submitIndex(request: GraphRequest?, hash: String?) {
        indexer.processRequest(request, hash)
        lastHash = hash
    }

    object RequestBuilder {
        fun build(payload: String?, token: AccessToken?, appId: String?): GraphRequest? =
            ViewIndexer.buildAppIndexingRequest(payload, token, appId, "app_indexing")
    }

    companion object {
        const val TAG = "ViewIndexer"
        fun tag() = TAG
    }
}
