/*
 * Opens the replies screen for one piece of user content, ignoring both invoke parameters. The
 * intent carries the content's type, news id and comment id, plus a flag that is 2 when the
 * fragment's userId is 0 and 0 otherwise.
 */
package app.callbacks

import android.content.Context

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment

import kotlin.Unit

/**
 * Opens the replies list for the given user content.
 */
class OpenRepliesAction(
    val fragment: UserReactionAndPostFragment,
    val content: UserContent
) : (Int, News?) -> Unit {
    override fun invoke(position: Int, news: News?) {
        // requireActivity throws if the fragment is not attached.
        val context: Context = fragment.requireActivity()
        context.startActivity(
            RepliesListActivity.createIntent(
                context,
                content.objType,
                content.newsId,
                content.commentId,
                if (fragment.userId() == 0L) 2 else 0
            )
        )
    }
}
