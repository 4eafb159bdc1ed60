/*
 * Bottom sheet callback that ignores sliding and, each time the sheet enters state 5, asks the
 * chat dialog for a delayed chat refresh.
 */
package app.ui.callbacks

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrenia.android.localnews.ui.dialog.ChatDialog

class ChatSheetCallback(
    val dialog: ChatDialog,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, i: Int) {
        // 5 is the hidden state
        if (i == 5) dialog.refreshChatDelayed()
    }
}
