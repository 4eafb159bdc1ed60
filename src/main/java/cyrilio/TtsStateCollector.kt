/*
 * Feeds TTS playback state events to a first-paragraph view. A TtsSupportCheck runs first on the
 * IO dispatcher. Only when it returns true does the code register an observer for events keyed by
 * the event class name, tied to the activity's lifecycle. Events are delivered on the main
 * dispatcher to view::invoke.
 */
package cyrilio

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util5.TtsSupportCheck
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.TTSPlaybackStateEvent
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TtsStateCollector(
    private val activity: Activity,
    private val view: NewsCommonFirstParagraphView,
) {
    suspend fun collect() {
        // The check runs off the main thread. When it returns false, no observer is registered.
        // The activity must implement LifecycleOwner, or the cast below throws.
        if (withContext(Dispatchers.IO) { TtsSupportCheck()() }) {
            // Follow playback state events while the activity is at least created
            SharedViewModels.createViewModel()?.observeEvent(
                activity as LifecycleOwner,
                TTSPlaybackStateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false,
                view::invoke,
            )
        }
    }
}
