/*
 * Turns a Retrofit call into a Flow that runs the call synchronously inside a channelFlow producer
 * and emits at most one body. adapt runs the call and hands the Response to deliverResponse. That
 * method either sends the body and closes the channel, or cancels the producer with a
 * CancellationException carrying the error text. Every collection of one returned flow shares a
 * started flag, so only the first collection runs the call.
 */
package app.ixlatix

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

import kotlinx.coroutines.channels.ProducerScope

class FlowCallAdapter<R>(
    val responseType: Type

) : CallAdapter<R, Flow<out R>> {
    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<R>): Flow<R> {
        // A second collector of the same flow finds this already true, so its block returns at
        // once and the flow ends without emitting.
        val started = AtomicBoolean(false)
        return channelFlow {
            if (!started.compareAndSet(false, true)) return@channelFlow
            try {
                val response = call.execute()
                deliverResponse(this, response)
            } catch (throwable: Throwable) {
                // Any throwable from execute or delivery, IOException included, ends the flow with
                // the original kept as the cause.
                cancel(
                    CancellationException(throwable.localizedMessage).apply {
                        initCause(throwable)
                    }
                )
            }
            // Suspends until the channel is closed or cancelled, then cancels the call; the normal
            // close after a successful send is what lets this return.
            awaitClose { call.cancel() }
        }
    }

    @Throws(IOException::class)
    fun deliverResponse(
        emitter: ProducerScope<R>,
        response: Response<R>
    ) {
        if (!response.isSuccessful) {
            val responseBody = response.errorBody()
            var error: String? = responseBody?.string()
            // An error body that is absent or reads as empty falls back to the HTTP status
            // message.
            if (error.isNullOrEmpty()) error = response.message()
            emitter.cancel(
                CancellationException(
                    error ?: "unknown error"
                )
            )
            return
        }
        val body = response.body()
        val code = response.code()

        // A 204 is rejected even when a body object is present.
        if (body == null || code == 204) {
            emitter.cancel(
                CancellationException("HTTP status code: $code")
            )
            return
        }

        val obj = emitter.trySendBlocking(body)
        // The channel is closed only after the body was accepted, so collectors complete normally
        // right after the single item.
        if (!obj.isFailure) emitter.close(null)
        if (obj.isClosed) {
            val cause: Throwable? = obj.exceptionOrNull()
            emitter.cancel(
                CancellationException(cause?.localizedMessage).apply {
                    initCause(cause)
                }
            )
        }
        if (obj.isFailure) {
            val cause: Throwable? = obj.exceptionOrNull()
            emitter.cancel(
                CancellationException(cause?.localizedMessage).apply {
                    initCause(cause)
                }
            )
        }
    }
}
