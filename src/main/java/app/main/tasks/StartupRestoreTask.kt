/*
 * Clears the stored restore_main_bean and the activity's restoreBean. After one second it reloads
 * search hot words; after two more it clears the block lists and reloads users and media in
 * parallel.
 */
package app.main.tasks

import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.follow.HotKeyRepository
import app.util5.AppScopes
import app.util5.BlockMediaListLoader
import app.util5.BlockUserHelper
import app.util5.BlockUserListLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * "启动恢复 + 延迟初始化"子任务：
 * - 清空 MMKV 中暂存的 MainBean
 * - 延迟加载热词
 * - 延迟清空并重新加载屏蔽列表（用户 / 媒体）
 */
internal class StartupRestoreTask(private val activity: MainActivity) {

    suspend fun run() {
        try {
            MMKV.defaultMMKV().removeValueForKey("restore_main_bean")
        } catch (e: Exception) {
            e.toString()
        }
        activity.restoreBean = null

        // The delays run in sequence in this coroutine, so the block-list reload starts about
        // three seconds after run begins.
        delay(1000)
        HotKeyRepository.loadSearchWords(false)

        delay(2000)
        BlockUserHelper.clearBlockLists()
        val scope = AppScopes.defaultScope
        // Both loaders are launched in AppScopes.defaultScope rather than the caller's coroutine,
        // so run returns without waiting for them to finish.
        scope.launch {
            BlockUserListLoader().load()
        }
        scope.launch {
            BlockMediaListLoader().load()
        }
    }
}
