/*
 * Runs one of nine deferred calls that each take three untyped operands, u, v and w, selected by
 * n. Each case casts the operands it needs and forwards them to a future, ad listener, login
 * handler, view holder or coroutine launcher. Any n outside 0..7 launches the transition coroutine
 * on the product fragment's lifecycle scope.
 */
package androidx.media3.common.util

import android.os.Bundle

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope

import app.news.detail2.PostDiscussViewHolder
import app.vip.product.TransitionCompletedCoroutine

import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxAdListener
import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.maticoo.sdk.video.exo.M
import com.maticoo.sdk.video.exo.m0_2
import com.maticoo.sdk.video.exo.source.u_2
import com.maticoo.sdk.video.guava.Z
import com.telrenia.android.localnews.ui.vip.ProductFragment

import ui.binding.ProductBinding

import java.util.ArrayList

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.common.util.concurrent.AsyncFunction

import app.coroutine.CoroutineLauncher

/** Runnable that performs one of several deferred three-argument calls, selected by [n]. */
class n_2(@JvmField val u: Any?, @JvmField val v: Any?, @JvmField val w: Any?, @JvmField val n: Int) : Runnable {
    override fun run() {
        when (n) {
            // v is completed by whatever the future returned by the async transform of u with w
            // produces, including its failure or cancellation.
            0 -> (v as SettableFuture<Any>).setFuture(Util.transformFutureAsync<Any, Any>(u as ListenableFuture<Any>, w as AsyncFunction<Any, Any>))
            1 -> (u as MaxAdListener).onAdLoadFailed(v as String, w as MaxError)
            2 -> z1_2.b(u as z1_2, v as y1_2, w as List<*>)
            // Only w is used; u and v are ignored.
            3 -> (w as Runnable).run()
            4 -> {
                val customTabLoginMethodHandler = u as CustomTabLoginMethodHandler
                val request = v as LoginClient.Request
                val extras = w as Bundle

                // If handling the extras throws FacebookException, onComplete is called a second
                // time with null extras and the exception, so the request still finishes.
                try {
                    customTabLoginMethodHandler.onComplete(request, extras, null)
                } catch (e: FacebookException) {
                    customTabLoginMethodHandler.onComplete(request, null, e)
                }
            }
            // Clicks on the cover images are passed unchanged to the holder's onClickLister.
            5 -> (u as PostDiscussViewHolder).let { h -> h.binding.coverContent.setCoverImages(v as ArrayList<String>, w as List<String>, 9) { view, data, type -> h.onClickLister.invoke(view, data, type) } }
            6 -> (u as m0_2).a(v as Z, w as u_2)
            7 -> (u as com.maticoo.sdk.video.exo.audio.w_2).b(v as M, w as com.maticoo.sdk.video.exo.decoder.k_2)
            else -> CoroutineLauncher.launch((u as ProductFragment).lifecycleScope, null, null, TransitionCompletedCoroutine(v as MotionLayout, w as ProductBinding, null), 3)
        }
    }
}
