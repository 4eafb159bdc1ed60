/*
 * Closes the comment guide once the list scrolls, but only if its dialog exists, allows dismissal
 * and is showing; dismissGuide then also removes this listener.
 */
package news

import androidx.recyclerview.widget.RecyclerView

class CommentGuideScrollListener(val controller: CommentGuideController) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val dialog = controller.guideDialog ?: return
        if (dialog.canDismiss && dialog.isShowing) {
            controller.dismissGuide()
        }
    }
}
