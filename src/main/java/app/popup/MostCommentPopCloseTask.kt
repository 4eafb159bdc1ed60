/*
 * Wraps a MostCommentPop so it can be closed later: dismiss runs only while its activity is alive
 * and the popup is showing, and any throwable is reported instead of rethrown.
 */
package app.popup

import app.util5.CrashReporter

/**
 * 关闭popup的任务
 *
 */
class MostCommentPopCloseTask(pop: MostCommentPop) {
    private val pop: MostCommentPop

    //页面仍有效且正在显示时关闭
    fun close() {
        try {
            if (!pop.activity.isFinishing && !pop.activity.isDestroyed && pop.isShowing) {
                pop.dismiss()
            }
        } catch (t: Throwable) {
            CrashReporter.recordThrowable("dismiss:", t)
        }
    }

    init {
        this.pop = pop
    }
}
