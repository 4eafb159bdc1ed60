/*
 * On every touch, resets the holder's hot-comment avatar background to transparent (color 0) if
 * that binding exists. It returns false so the event still reaches the view's usual handling.
 */
package news.holder;

import android.view.MotionEvent;
import android.view.View;

import ui.binding.AvatarItemBinding2;

public final class ClearNestedViewTouchListener implements View.OnTouchListener {
    public final NorPostItemHolder holder;

    public ClearNestedViewTouchListener(NorPostItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AvatarItemBinding2 mBinding = holder.getBinding().hotCommentView.getHotCommentBinding();
        if (mBinding != null) {
            mBinding.avatarView.setBackgroundColor(0);
        }
        return false;
    }
}
