package consumer

import callback.RequestCallback
import io.reactivex.functions.Consumer

/**
 * Receives the delivered result of AdManager.subscribeRequest. The report needs no answer, so
 * a result ends the request; only errors reach callback.
 */
class SuccessConsumer(private val callback: RequestCallback) : Consumer<Any> {
    override fun accept(result: Any) {
    }
}
