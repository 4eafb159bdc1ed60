package app.ixlatix

import ao.f_2
import ao.h

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import lp.c_2
import lp.o_2
import lp.w_2

import xn.k0_2

import zn.l_2
import zn.n_2
import zn.r
import zn.t_2

class FlowCallAdapter<R>(
    val responseType: Type

) : c_2<R, f_2<out R>> {
    override fun a(): Type {
        return responseType
    }

    override fun b(call: o_2<R>): f_2<R> {
        val started = AtomicBoolean(false)
        return h.b {
            // The call runs at most once per adapted flow. Later collections return without
            // executing it again.
            if (!started.compareAndSet(false, true)) return@b
            try {
                val response = call.execute()
                deliverResponse(this, response)
            } catch (throwable: Throwable) {
                // Any failure, including one from execute(), is wrapped in a CancellationException
                // whose cause is the original throwable.
                k0_2.c(
                    this,
                    CancellationException(throwable.localizedMessage).apply {
                        initCause(throwable)
                    }
                )
            }
            r.a(this) { call.cancel() }
        }
    }

    @Throws(IOException::class)
    fun deliverResponse(
        emitter: t_2<R>,
        response: w_2<R>
    ) {
        // On failure the message comes from the body text, else from response.a.v, else "unknown
        // error".
        if (!response.a.k()) {
            val responseBody = response.c
            var error: String? = responseBody?.string()
            if (error.isNullOrEmpty()) error = response.a.v
            k0_2.c(
                emitter,
                CancellationException(
                    error ?: "unknown error"
                )
            )
            return
        }
        val body = response.b
        val code = response.a.w

        // A null body or status 204 counts as a failure, with the status code in the message.
        if (body == null || code == 204) {
            k0_2.c(
                emitter,
                CancellationException("HTTP status code: $code")
            )
            return
        }

        val obj = n_2.a(emitter, body)
        if (obj !is l_2.b_2) emitter.i(null)
        // Both failure results close with their cause attached.
        if (obj is l_2.a) {
            val cause: Throwable? = l_2.a(obj)
            k0_2.c(
                emitter,
                CancellationException(cause?.localizedMessage).apply {
                    initCause(cause)
                }
            )
        }
        if (obj is l_2.b_2) {
            val cause: Throwable? = l_2.a(obj)
            k0_2.c(
                emitter,
                CancellationException(cause?.localizedMessage).apply {
                    initCause(cause)
                }
            )
        }
    }
}
