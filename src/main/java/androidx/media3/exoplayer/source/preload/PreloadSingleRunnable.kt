/*
 * Defers a single call on fo until run, chosen by index. Indices 0 to 9 each call one method on
 * fo. Any other index switches the local tab default and, when the main activity holds a local
 * fragment, posts a SwitchNavBottomEvent through the shared event bus.
 */
package androidx.media3.exoplayer.source.preload

import androidx.media3.exoplayer.video.VideoSink
import com.applovin.impl.adview.a
import com.applovin.impl.v1_2
import com.applovin.impl.y3_2
import com.applovin.impl.z0_2
import com.appsflyer.internal.AFi1hSDK
import com.maticoo.sdk.core.AdActivity
import com.maticoo.sdk.video.exo.source.F
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

/** Runs one of several deferred tasks on [fo], chosen by [index]. */
class PreloadSingleRunnable(val fo: Any, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> (fo as PreloadMediaSource).clear()
            1 -> (fo as VideoSink.Listener).onFrameAvailableForRendering()
            2 -> (fo as a).a()
            3 -> v1_2.J(fo as v1_2)
            4 -> y3_2.q(fo as y3_2)
            5 -> z0_2.f(fo as z0_2)
            6 -> (fo as AFi1hSDK).valueOf()
            7 -> AdActivity.a(fo as AdActivity)
            8 -> (fo as F).k()
            9 -> (fo as LocalFragment).runPendingUpdate()
            else -> {
                // Set before the fragment check, so the default changes even when no event is
                // posted.
                MainLocalFragment.DEFAULT_TAB_NAME = "LongIcon"

                if ((fo as MainActivity).mainLocalFragment != null) {
                    val switchNavBottomEvent = SwitchNavBottomEvent(1)

                    val eventBus = SharedViewModels.createViewModel()
                    // If createViewModel returns null, the event is dropped without error.
                    if (eventBus != null) {
                        // The event is keyed by the fully qualified class name taken from
                        // Class.name.
                        eventBus.postEvent(
                            false,
                            SwitchNavBottomEvent::class.java.name,
                            switchNavBottomEvent
                        )
                    }
                }
            }
        }
    }
}
