/*
 * Completes a pick on the emoji dock after a touch on the row ends. If the index is within
 * dock.emojis, it passes that emoji's type to the dock's listener. It then tears the popup down by
 * emptying both rows and detaching the overlay root from the parent. Whatever the index, it then
 * clears the highlight's target and the hovered view.
 */
package app.widget2

import android.widget.FrameLayout

class DockSelectRunnable(
    val index: Int,
    val dock: EmojiDockView
) : Runnable {

    override fun run() {
        val dock = this.dock

        if (index in 0 until dock.emojis.size) {
            val list = dock.emojis
            val emoji = list[index]
            emoji.typeEnum.toString()
            dock.listener?.onEmojiSelected(emoji.typeEnum)

            val binding = dock.binding
            val hovered = dock.hoveredView

            if (binding != null && hovered != null) {
                val parent = dock.parentView

                if (parent != null) {
                    binding.bottomContainer.removeAllViews()
                    binding.adContainer.removeAllViews()

                    val rootView: FrameLayout = binding.rootLayout
                    // The root is removed only while the parent still holds it.
                    if (parent.indexOfChild(rootView) != -1) {
                        parent.removeView(rootView)
                    }
                }
            }

            dock.hoveredView = null
            dock.popupShown = false
        }

        val animator = dock.highlight
        animator?.apply {
            target = null
            animate()
        }

        dock.hoveredView = null
    }
}
