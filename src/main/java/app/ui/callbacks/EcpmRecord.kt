package app.ui.callbacks

import android.content.DialogInterface
import android.view.KeyEvent
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog

/**
 * Back key listener of the notice permission dialog: releasing back closes it the same way as its
 * close button (the dismiss callback when set); other keys pass through.
 */
class EcpmRecord(private val dialog: NoticePermissionDialog) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) dialog.dismissOrCallback()
        return true
    }
}
