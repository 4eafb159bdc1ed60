/*
 * Pages through the followed-media list from the server in batches of 20, stores each page in the
 * local repository and keeps the server's sequence cursor in MMKV so the next run resumes from it.
 * The companion's run cancels any earlier refresh job and launches a new one on a two-thread
 * dispatcher. The new job calls loadMediaFollow while holding the repository's followLock, so two
 * page loops never write at the same time. After the last page it fetches user info and merges it
 * into the stored auth model, then notifies the callback.
 */
package app.media.refresh

import app.chat.ClientHolder
import app.chat.UserCenter
import app.network.runWithRetry
import app.news.db.NewsRepository
import app.util5.AppScopes
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.Executors

class MediaFollowRefreshTask(private val listener: Callback?) {

    private val repository = NewsRepository.instance

    fun interface Callback {
        fun success()
    }

    companion object {
        fun run(listener: Callback?) {
            // Only the newest caller's listener is sure to fire, because a cancelled job may stop
            // before it reaches its own callback.
            refreshJob?.cancel()
            refreshJob = CoroutineScope(refreshDispatcher + AppScopes.handler).launch {
                val task = MediaFollowRefreshTask(listener)
                // A job that was just cancelled can still hold the lock until it reaches a
                // suspension point, so the new job waits for it here.
                NewsRepository.instance.followLock.withLock { task.loadMediaFollow() }
            }
        }

        private var refreshJob: Job? = null

        val refreshDispatcher =
            Executors.newFixedThreadPool(2).asCoroutineDispatcher()
    }

    suspend fun loadMediaFollow() {
        // MMKV returns 0 for a missing key, and a failed read also falls back to 0, so either case
        // leads to a full resync.
        val sequence = try {
            MMKV.defaultMMKV().decodeLong("media_follow_req_sequence_v2")
        } catch (e: Exception) {
            e.toString()
            0L
        }

        // A zero sequence means a full resync, so drop the local media first
        if (sequence == 0L) {
            repository.deleteAllMedia()
        }
        // Asks for up to 20 entries after the stored cursor.
        val sequenceFollowReq = SequenceFollowReq(sequence, 20)

        sequenceFollowReq.toString()
        val response = ClientHolder.instance.runWithRetry {
            followMediaSequence(
                sequenceFollowReq
            )
        }

        val rsp = response.data?.data
        // A failed request or an empty body ends paging without moving the cursor, and the
        // listener is still told success.
        if (response.error != null || rsp == null) {
            listener?.success()
            return
        }

        val list = rsp.list
        if (list != null) {
            list.size
            // The cursor is saved only after the page is written, so a crash between the two steps
            // fetches the page again instead of skipping it.
            sequenceFollowReq.sequence = rsp.sequence
            repository.updateFollowMedia(list)

            val seq = rsp.sequence
            try {
                MMKV.defaultMMKV().encode("media_follow_req_sequence_v2", seq)
            } catch (e: Exception) {
                e.toString()
            }
        }

        if (rsp.hasNext()) {
            // The recursive call reads back the cursor that was just saved, so each call fetches
            // the next page.
            loadMediaFollow()
        } else {
            updateUserInfo()
            listener?.success()
        }
    }

    private suspend fun updateUserInfo() {
        val response = ClientHolder.instance.runWithRetry { UserInfoUpdateCoroutine() }
        val rsp = response.data?.data
        if (response.error != null || rsp == null) {
            return
        }

        val user = rsp.user
        UserCenter.updateUserLocation(user)

        // When no auth model is stored, Gson parses the empty string to null, so nothing is saved
        // below.
        val json = try {
            MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        val authModel = try {
            app.util.GsonProvider.getGson().fromJson(json, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (authModel != null && user != null) {
            authModel.user = user
            authModel.config = rsp.config
            rsp.cpi?.let {
                UpEventUtils.saveCpiValue(it)
            }
            UserCenter.saveAuthModel(authModel, false)
        }
    }

}
