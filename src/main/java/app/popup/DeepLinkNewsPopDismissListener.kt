/*
 * On dismiss, restores the activity's status bar color from the held int. If the popup has a tip
 * queue, it marks the queue idle, clears its current entry and shows the next one.
 */
package app.popup

import android.widget.PopupWindow
import app.util5.setStatusBarColor
import java.util.Objects
import kotlin.jvm.internal.Ref

class DeepLinkNewsPopDismissListener(
    private val popup: DeepLinkNewsPop,
    private val flag: Ref.IntRef
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        popup.activity.setStatusBarColor(flag.element)
        // 队列通知
        popup.tipState?.let { dq ->
            dq.busy = false
            Objects.toString(dq.current)
            //移除当前弹窗
            dq.current = null
            //展示下一个窗口
            dq.showNext()
        }
    }
}
