package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import app.util5.UpEventUtils

/**
 * Logs the comment report event with the reported object type.
 */
class ReportCommentLogCoroutine(
    val dialog: ReportCommentDialog,
) {
    suspend fun run() {
        // objType is sent as its string form under the key ObjType.
        UpEventUtils.logEventWithPair(
            "Comment_Report",
            "ObjType",
            dialog.objType.toString(),
        )
    }
}
