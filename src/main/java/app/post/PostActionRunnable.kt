/*
 * Runnable for the post screen: flags 0 focuses the content input, and any other value
 * smooth-scrolls to the picture list.
 */
package app.post

import com.telrenia.android.localnews.ui.post.PostActivity

class PostActionRunnable(
    private val activity: PostActivity,
    private val flags: Int
) : Runnable {

    override fun run() {
        when (this.flags) {
            0 -> {
                val editText = activity.binding.etContent
                activity.focusInput(editText)
            }

            else -> {
                val binding = activity.binding
                val commentY = activity.binding.listPic.top

                val scrollView = binding.scrollView
                val dx = 0 - scrollView.getScrollX()

                // The scroll is a relative delta to listPic's top, so a top of 800 with scrollY
                // 300 scrolls down 500, and dx likewise returns the horizontal scroll to 0.
                val dy = commentY - scrollView.getScrollY()
                scrollView.smoothScrollBy(dx, dy)

            }
        }

    }
}
