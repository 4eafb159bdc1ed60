/*
 * Runs one of two actions for NewsDetailActivity, chosen by actionType. With 0, the argument is a
 * FollowEvent and sets the shown news' followed flag. With any other value, the argument is a
 * clicked view, a word-game click event is logged and the word game opens.
 */
package app.news.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.game.word.openGuessWordCoroutine as openWordGame
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.launch

class NewsDetailEventHandler3(
    private val activity: NewsDetailActivity,
    private val actionType: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> {
                val event = p1 as FollowEvent
                val news = activity.news
                // Only events for the open news' media change it, and followed is stored as 1 or
                // 0.
                if (news != null && news.mediaId == event.mediaId) {
                    if (event.isFollow) {
                        news.followed = 1
                    } else {
                        news.followed = 0
                    }
                }
            }
            else -> {
                p1 as View
                val news = activity.news
                if (news != null) {
                    // The From value tells the news object type apart from any other type. The
                    // event is only logged while a news is shown, but the game opens either way.
                    if (news.objType == ObjTypeEnum.New.type) {
                        UpEventUtils.instance.logEvent("Home_Wordle_Click", "From", "NewsDetail")
                    } else {
                        UpEventUtils.instance.logEvent("Home_Wordle_Click", "From", "PostList")
                    }
                }
                val context = activity
                // This is launched in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                context.lifecycleScope.launch { openWordGame(context) }
            }
        }
    }
}
