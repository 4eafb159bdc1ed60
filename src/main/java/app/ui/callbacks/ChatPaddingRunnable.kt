package app.ui.callbacks

import android.view.View
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import androidx.core.graphics.Insets
import ui.binding.FrameCardsBinding

/**
 * Applies the top inset and the bottom padding to the chat root view.
 */
class ChatPaddingRunnable(
    val dialog: ChatDialog,
    val binding: FrameCardsBinding,
    val insets: Insets,
    val bottomPadding: Int,
) : Runnable {
    override fun run() {
        // This may run after the dialog is removed. Padding is only applied while it is still
        // added, and left and right are zero.
        if (dialog.isAdded) {
            val root: View = binding.root
            root.setPadding(0, insets.top, 0, bottomPadding)
        }
    }
}
