package app.util5

import android.text.SpannableString
import android.text.Spanned
import app.ui.callbacks.BonusTaskToast
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.points.TaskId
import kotlin.jvm.internal.Ref

/**
 * Shows the toast of a completed bonus task: its text and "+points", the points being a link that
 * opens the rewards tab to claim them. Toasts queue, one on screen at a time.
 */
fun showRewardTaskToast(points: Int, taskId: TaskId, text: String) {
    val message = SpannableString("$text +$points")
    val toastRef = Ref.ObjectRef<BonusTaskToast?>()
    message.setSpan(
        RewardClaimSpan(toastRef, taskId, NewsApplication.getInstance()),
        text.length + 1, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val toast = BonusTaskToast(message)
    toastRef.element = toast
    if (BonusTaskToast.current == null) toast.show() else BonusTaskToast.pending.add(toast)
}
