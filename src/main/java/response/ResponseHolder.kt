package response

import com.jalvator.ads.optLib.net.ResponseTransformer
import io.reactivex.functions.Function

/**
 * The first step of AdManager.subscribeRequest: passes each response on unchanged. transformer
 * holds the request, which it cancels when its lifecycle owner is destroyed.
 */
class ResponseHolder(@JvmField val transformer: ResponseTransformer<Any?>) : Function<Any, Any> {
    override fun apply(response: Any): Any = response
}
