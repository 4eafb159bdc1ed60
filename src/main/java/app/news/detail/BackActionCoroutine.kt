/*
 * Posts two events through the shared event bus in a fixed order, each keyed by its class name: a
 * FinishAcEvent first, then a MainForyouEvent half a second later.
 */
package app.news.detail

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import kotlinx.coroutines.delay

/**
 * Execute back action while back from detail .
 */
class BackActionCoroutine {
    suspend operator fun invoke() {
        val finishEvent = FinishAcEvent()
        // A null bus skips this post without error, but the delay still runs.
        SharedViewModels.getEventBus()?.postEvent(false, FinishAcEvent::class.java.name, finishEvent)
        delay(500)
        val foryouEvent = MainForyouEvent()
        SharedViewModels.getEventBus()?.postEvent(false, MainForyouEvent::class.java.name, foryouEvent)

    }
}
