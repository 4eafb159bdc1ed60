package app.ui.callbacks

import android.content.DialogInterface
import android.view.KeyEvent

/** Closes the dialog it is set on when the back key is released; other keys pass through. */
class BackKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP) d?.dismiss()
        return true
    }
}
