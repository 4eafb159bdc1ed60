/*
 * Handles touches for two targets chosen by kind. With 0, target is a DefaultNewsViewHolder and
 * its hot-comment avatar background is cleared; with any other value, target is a ChatFragment and
 * the keyboard is hidden.
 */
package news.holder;

import android.view.MotionEvent;
import android.view.View;

import com.telrenia.android.localnews.ui.chat.ChatFragment;

import ui.binding.AvatarItemBinding2;
import ui.binding.NewsItemBinding2;

public final class ChatTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ChatTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                // The binding is rebuilt from itemView on every touch event, so nothing is cached
                // between events. Color 0 is fully transparent.
                AvatarItemBinding2 mBinding = NewsItemBinding2.bind(((DefaultNewsViewHolder) target).itemView).hotCommentView.getHotCommentBinding();
                if (mBinding != null) {
                    mBinding.avatarView.setBackgroundColor(0);
                }
                // Returning false leaves the event unconsumed, so the touched view still gets its
                // normal handling.
                return false;
            }
            default: {
                ((ChatFragment) target).hideKeyboard();
                return false;
            }
        }
    }
}
