package consumer

import net.RequestCallback
import io.reactivex.functions.Consumer

/**
 * Receives the delivered result of AdManager.subscribeRequest and hands it to callback; errors
 * reach callback as no bid.
 */
class SuccessConsumer(private val callback: RequestCallback) : Consumer<Any> {
    override fun accept(result: Any) {
        callback.onSuccess(result)
    }
}
