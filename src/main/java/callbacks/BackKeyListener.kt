package callbacks

import android.content.DialogInterface
import android.view.KeyEvent
import com.telrenia.android.localnews.ui.dialog.NoAdTipNextDialog

/** Closes the reward tip dialog when the back key is released; other keys pass through. */
class BackKeyListener(private val dialog: NoAdTipNextDialog) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) dialog.dismissAllowingStateLoss()
        return true
    }
}
