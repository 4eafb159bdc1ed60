/*
 * Relays a finished Deferred's outcome to the completer given with it. A cancellation cause
 * triggers a cancel attempt, another exception is forwarded, and a null cause passes on the
 * completed value.
 */
package app.coroutine.future

import androidx.concurrent.futures.b_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred

class DeferredCompletion(
    val completer: b_2.a<Any?>,
    val deferred: Deferred<*>
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(exception: Throwable?) {
        if (exception != null) { // 任务失败
            if (exception is CancellationException) {
                // 如果是取消异常
                completer.d = true
                val future = completer.b
                if (future != null && future.u.cancel(true)) {
                    // 清理 Completer 持有的引用
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            } else {
                // 其他异常
                completer.b(exception)
            }
        } else { // 任务成功
            // getCompleted throws unless the Deferred has completed, so this relies on invoke
            // running only after completion with a null cause.
            completer.a(deferred.getCompleted())
        }
    }
}
