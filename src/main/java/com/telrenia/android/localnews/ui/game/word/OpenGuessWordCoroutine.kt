/*
 * Picks which screen opens for the word game after setting the red-badge flag in MMKV when it is
 * not yet set. A finished game whose archive is still current opens the statistics screen with
 * "arg_open_style_stats" false, and anything else opens the game screen.
 */
package com.telrenia.android.localnews.ui.game.word

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.tencent.mmkv.MMKV

suspend fun openGuessWordCoroutine(context: FragmentActivity) {
    // 用于红点逻辑
    if (!GuessWordActivity.GuessWordStorage.hasRedBadge()) {
        try {
            MMKV.defaultMMKV().encode("mmkv_key_word_red_badge", true)
        } catch (e: Exception) {
            e.toString()
        }
    }
    val archive = GuessWordActivity.GuessWordStorage.loadArchive()
    archive.playStatus.toString()
    val isGameOver = archive.playStatus.isGameOver()
    // A finished archive that archiveOverDate reports as expired opens the game screen instead.
    if (isGameOver && !archive.archiveOverDate()) {
        val intent = Intent(context, GuessWordStatActivity::class.java)
        intent.putExtra("arg_open_style_stats", false)
        context.startActivity(intent)
    } else {
        val intent = Intent(context, GuessWordActivity::class.java)
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
