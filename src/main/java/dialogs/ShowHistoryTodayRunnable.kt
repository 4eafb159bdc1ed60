package dialogs

import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment

/** Queues the history-today dialog on the main screen once its root view is about to draw. */
class ShowHistoryTodayRunnable(private val view: View, private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.dialogQueue.enqueue(HistoryTodayDialogFragment())
        activity.resumeDialogs()
    }
}
