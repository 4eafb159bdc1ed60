/*
 * Maps numeric status codes to game states; isGameOver is true only for CORRECT, FAILED and
 * FAILED_END.
 */
package com.telrenia.android.localnews.network.rsp.game

enum class GuessWordStatusEnum(val code: Int) {
    NOT_PLAYED(0),// 未开始
    RESET_NOT_PLAY(1),
    PLAYING(2),// 游戏中
    CORRECT(3),// 答对
    FAILED(4),// 答错
    FAILED_END(5),
    ;
    fun isGameOver(): Boolean {
        return this == CORRECT || this == FAILED || this == FAILED_END
    }

}
