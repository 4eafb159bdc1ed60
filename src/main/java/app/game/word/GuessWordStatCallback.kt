package app.game.word

import androidx.lifecycle.lifecycleScope
import ui.binding.ActivityMainBinding
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.telrenia.android.localnews.ui.game.word.openGuessWordCoroutine
import kotlinx.coroutines.launch

class GuessWordStatCallback(private val activity: GuessWordStatActivity, private val refresh: Boolean) :
    (Boolean) -> Unit {
    /**
     * allow is never read. The branch depends only on statsChanged.
     */
    override fun invoke(
        allow: Boolean
    ) {
        // If the stats changed, the game is reopened and this activity finishes. Otherwise the
        // stats screen's result is rendered again with refresh.
        if(activity.statsChanged) {
            activity.lifecycleScope.launch { openGuessWordCoroutine(activity) }
            activity.finish()
        } else {
            val binding = activity.binding as ActivityMainBinding
            activity.lifecycleScope.launch { WordResultRenderer(activity, refresh, binding).renderResult() }
        }
    }
}
