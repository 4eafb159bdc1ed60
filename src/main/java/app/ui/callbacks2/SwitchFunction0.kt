/*
 * A deferred action chosen by a stored integer; p0 and p1 hold arguments whose types depend on
 * that integer. Branch 0 builds a city-search paging source from a string and the location view
 * model's api value. Branch 1 opens a database connection through a SQLite driver. Any other value
 * shows the community guidelines dialog for the comment screen.
 */
package app.ui.callbacks2

import app.comment2.CommentPostAction
import app.game.word.GuessWordAction
import androidx.sqlite.execSQL
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import ui.binding.SearchBarBinding3

class SwitchFunction0 : Function0<Any?> {
    private val p0: Any
    private val p1: Any
    private val callbacks: Int

    /**
     * Stores the file name in p0 and the driver in p1, and fixes the branch to 1.
     */
    constructor(arg0: androidx.sqlite.SQLiteDriver, arg1: String) {
        p0 = arg1
        p1 = arg0
        callbacks = 1
    }

    constructor(callbacks: Int, arg0: Any, arg1: Any) {
        p0 = arg0
        p1 = arg1
        this.callbacks = callbacks
    }

    override fun invoke(): Any? {
        when (callbacks) {
            0 -> {
                // The view model's api value must be a non-null String, or this cast throws.
                val str2 = (p1 as LocationViewModel).api.value as String
                val str = p0 as String
                return LocationViewModel.SearchCityPagingSource(str, str2)
            }
            1 -> {
                // connections opened here are read-only
                val connection = (p1 as androidx.sqlite.SQLiteDriver).open(p0 as String)
                connection.execSQL("PRAGMA query_only = 1")
                return connection
            }
            else -> {
                val dialog = CommunityGuidelinesDialog()
                // Agreeing and dismissing get separate actions, both built from the search bar
                // binding and the comment activity.
                dialog.agreeCallback =
                    GuessWordAction(1, (p1 as SearchBarBinding3), (p0 as NewsCommentActivity))
                dialog.dismissCallback =
                    CommentPostAction(p0 as NewsCommentActivity, (p1 as SearchBarBinding3))
                dialog.show((p0 as NewsCommentActivity).supportFragmentManager, "")
                return Unit
            }
        }
    }
}
