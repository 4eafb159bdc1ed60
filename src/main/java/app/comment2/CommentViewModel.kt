package app.comment2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.Job
import java.util.LinkedHashSet

class CommentViewModel : ViewModel() {

    val db = NewsDb.getDatabase(NewsApplication.getInstance())

    var job: Job? = null

    /**
     * LinkedHashSet keeps ids in insertion order and ignores duplicates.
     */
    val commentIds = LinkedHashSet<Long>()

    /**
     * Same ordering and duplicate rule as commentIds.
     */
    val replyIds = LinkedHashSet<Long>()

    val replies = MutableLiveData<ReplyList>()

    /**
     * A reply whose id is among the hidden ones (commentIds) is left out of the list.
     */
    fun hideLike(reply: ReplyComment): Boolean = commentIds.contains(reply.id)
}
