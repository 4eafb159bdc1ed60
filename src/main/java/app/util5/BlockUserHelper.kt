package app.util5

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.R
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Blocked users, media and news, kept in memory (filled from the server at start, see
 * BlockUserListLoader and BlockMediaListLoader), and the block and report dialogs.
 */
object BlockUserHelper {
    val instance: BlockUserHelper
        get() = this

    val blockedUserIds: MutableList<Long> = ArrayList()
    val blockedMediaIds: MutableList<Int> = ArrayList()
    val blockedNewsIds: MutableList<Long> = ArrayList()

    private var loadingDialog: LoadingDialogFragment? = null

    fun isUserBlocked(userId: Long): Boolean = blockedUserIds.contains(userId)

    fun userBlocked(userId: Long): Boolean = isUserBlocked(userId)

    fun isMediaBlocked(mediaId: Int): Boolean = blockedMediaIds.contains(mediaId)

    /** The author of a post or discussion, 0 for other news. */
    private fun authorId(news: News): Long = when (news.objType) {
        ObjTypeEnum.Post.type -> news.realPostContent?.userId ?: 0L
        ObjTypeEnum.Discuss.type -> news.realElectionContent?.userId ?: 0L
        else -> 0L
    }

    /**
     * A news item is blocked when it was hidden itself, or when its author (posts and
     * discussions) or its media (other news) is blocked. Every caller passes false for
     * the second argument.
     */
    fun isNewsBlocked(news: News, flag: Boolean): Boolean {
        if (blockedNewsIds.contains(news.newsId)) return true
        return when (news.objType) {
            ObjTypeEnum.Post.type, ObjTypeEnum.Discuss.type -> isUserBlocked(authorId(news))
            else -> isMediaBlocked(news.mediaId)
        }
    }

    fun isBlocked(news: News, flag: Boolean): Boolean = isNewsBlocked(news, flag)

    fun clearBlockLists() {
        blockedUserIds.clear()
        blockedMediaIds.clear()
    }

    fun showLoadingDialog(fm: FragmentManager) {
        dismissLoadingDialog()
        loadingDialog = LoadingDialogFragment().also { it.showDialog(fm) }
    }

    fun dismissLoadingDialog() {
        try {
            loadingDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.toString()
        }
        loadingDialog = null
    }

    private fun succeeded(data: Any?, error: Any?): Boolean = error == null && (data as? BaseResponse<*>)?.code == 0

    /** Sends the request and updates the list; no toast. */
    private suspend fun changeMedia(mediaId: Int, block: Boolean): Boolean {
        val result = withContext(Dispatchers.IO) {
            ClientHolder.instance.runWithRetry { if (block) blockMediaApi(mediaId) else UnBlockMediaRequest(mediaId)(this) }
        }
        val ok = succeeded(result.data, result.error)
        if (ok) {
            blockedMediaIds.remove(mediaId)
            if (block) blockedMediaIds.add(mediaId)
            KvStore.putList("KEY_BLOCK_MEDIA_ID_LIST", blockedMediaIds)
            // The block list screen drops the entry.
            if (!block) SharedViewModels.createViewModel()?.postEvent(false, UnBlockMediaEvent::class.java.name, UnBlockMediaEvent(mediaId))
        }
        return ok
    }

    private suspend fun changeUser(userId: Long, block: Boolean): Boolean {
        val result = withContext(Dispatchers.IO) {
            ClientHolder.instance.runWithRetry { if (block) BlockUserRequestFunction(userId)(this) else UnblockUserJob(this, userId).run() }
        }
        val ok = succeeded(result.data, result.error)
        if (ok) {
            blockedUserIds.remove(userId)
            if (block) blockedUserIds.add(userId)
            KvStore.putList("KEY_BLOCK_USER_ID_LIST", blockedUserIds)
            if (!block) SharedViewModels.createViewModel()?.postEvent(false, UnBlockUserEvent::class.java.name, UnBlockUserEvent(userId))
        }
        return ok
    }

    private fun toastResult(ok: Boolean, block: Boolean) = showToastRes(
        if (!ok) R.string.App_Common_Action_Fail else if (block) R.string.App_Block_Toast_Done else R.string.App_UnBlock_Toast_Done
    )

    suspend fun blockMedia(mediaId: Int) = toastResult(changeMedia(mediaId, true), true)

    suspend fun unblockMedia(mediaId: Int) = toastResult(changeMedia(mediaId, false), false)

    suspend fun blockUser(userId: Long) = toastResult(changeUser(userId, true), true)

    /**
     * A blocked user is unblocked at once (the menus label this entry "Unblock" then); otherwise
     * this asks for confirmation and BlockPopResultListener blocks the user on yes.
     */
    fun showBlockUserDialog(fm: FragmentManager, activity: FragmentActivity, userId: Long, from: String) {
        if (isUserBlocked(userId)) {
            activity.lifecycleScope.launch { toastResult(changeUser(userId, false), false) }
            return
        }
        val key = "block_user_$userId"
        fm.clearFragmentResult(key)
        fm.setFragmentResultListener(key, activity, BlockPopResultListener(userId, activity, from))
        CommonTitleBtnDialog.Factory.newInstance(
            R.string.App_SecordSure,
            R.string.App_BlockUserPop_Tips,
            R.string.App_BlockUser, requestKey = key
        ).showDialog(fm)
    }

    fun blockUser(fm: FragmentManager, activity: FragmentActivity, userId: Long, from: String) =
        showBlockUserDialog(fm, activity, userId, from)

    /** Blocks the author of a post or discussion, or the media of other news, after confirmation. */
    fun showBlockNewsDialog(fm: FragmentManager, activity: FragmentActivity, news: News, from: String) {
        when (news.objType) {
            ObjTypeEnum.Post.type, ObjTypeEnum.Discuss.type -> showBlockUserDialog(fm, activity, authorId(news), from)
            else -> {
                val key = "block_media_${news.mediaId}"
                fm.clearFragmentResult(key)
                fm.setFragmentResultListener(key, activity, BlockMediaPopResultListener(activity, news.mediaId))
                CommonTitleBtnDialog.Factory.newInstance(
                    R.string.App_SecordSure,
                    R.string.App_BlockUserPop_Tips,
                    R.string.App_BlockUser, requestKey = key
                ).showDialog(fm)
            }
        }
    }

    /** Report by header (the author's avatar) or by name. */
    fun reportUser(userId: Long, fm: FragmentManager, scope: CoroutineScope, from: String) {
        val dialog = ReportUserDialog()
        dialog.onConfirm = { scope.launch { reportUserHeaderLambda(fm, userId) } }
        dialog.onCancel = { scope.launch { ReportUserNameJob(fm, userId).reportUserName() } }
        dialog.showDialog(fm)
    }

    fun showReportNewsDialog(fm: FragmentManager, scope: CoroutineScope, news: News, from: String) {
        val dialog = ReportUserDialog()
        dialog.onConfirm = { scope.launch { ReportHeaderJob(fm, news).run() } }
        dialog.onCancel = { scope.launch { reportNameLambda(fm, news) } }
        dialog.showDialog(fm)
    }

    /**
     * Blocks the author or media of the news, or unblocks it when already blocked; the callback
     * gets true when the item ends up blocked.
     */
    fun tryClickBlock(context: Context, news: News, callback: (Boolean) -> Unit) {
        AppScopes.defaultScope.launch(Dispatchers.Main) {
            when (news.objType) {
                ObjTypeEnum.Post.type, ObjTypeEnum.Discuss.type -> {
                    val userId = authorId(news)
                    val block = !isUserBlocked(userId)
                    if (changeUser(userId, block)) callback(block) else toastResult(false, block)
                }
                else -> {
                    val block = !isMediaBlocked(news.mediaId)
                    if (changeMedia(news.mediaId, block)) callback(block) else toastResult(false, block)
                }
            }
        }
    }
}
