/*
 * Holds three unrelated callbacks in one class: a string callback that forwards to a mediation
 * helper, a progress-error handler that stops location lookups once, and an insets listener that
 * pads a chat dialog's root view. Each method casts the same three constructor fields to its own
 * types, so an instance works only in the role its arguments were built for. The insets path keeps
 * the last bottom value in a shared IntRef and keeps the pending padding runnable in this object.
 */
package app.ui.callbacks

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ui.binding.FrameCardsBinding
import com.applovin.impl.g4_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import kotlin.jvm.internal.Ref
import location2.LocationRequester
import progress.ProgressEvent
import progress.ProgressListener

class ChatInsetsListener(private val source: Any, private val payload: Any, private val holder: Any) : ProgressListener, OnApplyWindowInsetsListener, g4_2.a {
    /**
     * Delayed padding update posted to the root view, kept so that a shrinking inset can cancel
     * it.
     */
    private var pendingPadding: Runnable? = null
    override fun a(s: Any?) {
        val callback = holder as g4_2
        val value = s as String
        val adapter = payload as com.applovin.impl.mediation.h
        com.applovin.impl.mediation.h.c(source as MediationServiceImpl, adapter, callback, value)
    }

    override fun onError(event: ProgressEvent) {
        val requester = source as LocationRequester
        // The one-slot array belongs to the caller, so setting it also marks the error as handled
        // for anyone else holding it.
        val done = payload as BooleanArray
        // Forward only the first event
        if (!done[0]) {
            done[0] = true
            requester.stopLocator()
            (holder as ProgressListener).onError(event)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val lastBottom = source as Ref.IntRef
        try {
            // 8 = ime, 7 = system bars, 1 = status bars, 2 = navigation bars
            val imeInsets: Insets = insets.getInsets(8)
            val systemBarInsets: Insets = insets.getInsets(7)
            val statusBarInsets: Insets = insets.getInsets(1)
            var navigationBarInsets: Insets = insets.getInsets(2)
            // Example: navigation bottom 48, IME 900 and system bars 48 give 48 + 852 = 900; with
            // the IME hidden the value stays 48.
            var measuredHeight: Int = navigationBarInsets.bottom
            if (imeInsets.bottom > systemBarInsets.bottom) {
                measuredHeight += imeInsets.bottom - systemBarInsets.bottom
            }
            val dialog = holder as ChatDialog
            val binding = payload as FrameCardsBinding
            // A shrink, such as the IME closing, applies at once and drops the pending update; the
            // first call (stored 0) or a growth waits 300 ms instead.
            if (lastBottom.element != 0 && measuredHeight < lastBottom.element) {
                pendingPadding?.let { binding.root.removeCallbacks(it) }
                pendingPadding = null
                binding.root.setPadding(0, statusBarInsets.top, 0, measuredHeight)
            } else {
                val runnable = ChatPaddingRunnable(dialog, binding, statusBarInsets, measuredHeight)
                pendingPadding = runnable
                binding.root.postDelayed(runnable, 300L)
            }
            lastBottom.element = measuredHeight
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return WindowInsetsCompat.CONSUMED
    }
}
