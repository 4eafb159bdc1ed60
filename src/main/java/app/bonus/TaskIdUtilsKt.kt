package app.bonus

import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.tencent.mmkv.MMKV

/**
 * Read labels use position plus one; unlisted ids give an empty string.
 */
fun TaskId.taskLabel(position: Int): String = when (this) {
    TaskId.READ -> "Read${position + 1}"
    TaskId.CHECK_IN -> "CheckIn"
    TaskId.ENABLE_NOTIFICATION -> "Notification"
    TaskId.ENABLE_LOCATION -> "Location"
    TaskId.OVER_FLOAT_WINDOW -> "FloatingWindow"
    TaskId.WIDGET -> "Widget"
    TaskId.LOGIN -> "Login"
    TaskId.WATCH_AD -> "Ad"
    TaskId.SHARE -> "Share"
    TaskId.POST -> "Post"
    TaskId.COMMENT -> "Comment"
    TaskId.INVITE -> "OnlineTime"
    TaskId.GUESS_WORD -> "Wordle"
    else -> ""
}

/**
 * The enum name followed by its numeric value in parentheses.
 */
fun TaskId.taskDescription(): String = "${name}(${value})"

fun Int.logTaskName() {
    TaskId.fromInt(this).name
}

/**
 * Remembers when the user last tapped Go for the task, under "key_task_go_" plus its value; a
 * failed write is ignored.
 */
fun recordTaskGo(taskId: TaskId) {
    try {
        MMKV.defaultMMKV().encode("key_task_go_" + taskId.value, System.currentTimeMillis())
    } catch (e: Exception) {
        e.toString()
    }
}
