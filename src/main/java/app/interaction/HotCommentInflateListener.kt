/*
 * When the stub inflates, binds the new view, stores the binding on the hot comment view, and
 * sends debounced clicks on its second text to ActionHandler2 with code 22.
 */
package app.interaction

import android.view.View
import android.view.ViewStub
import app.callbacks.ActionHandler2
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.widget.interaction.InteractionHotCommentView
import ui.binding.AvatarItemBinding2

class HotCommentInflateListener(val hotComment: InteractionHotCommentView) :
    ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, view: View) {
        val binding = AvatarItemBinding2.bind(view)
        hotComment.hotCommentBinding = binding
        binding.secondText.setDebouncedClickListener(ActionHandler2(hotComment, 22))
    }
}
