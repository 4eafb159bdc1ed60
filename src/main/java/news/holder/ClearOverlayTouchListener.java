package news.holder;

import android.view.MotionEvent;
import android.view.View;

import ui.binding.AvatarViewBinding2;

public final class ClearOverlayTouchListener implements View.OnTouchListener {
    public final NewsViewHolder holder;

    public ClearOverlayTouchListener(NewsViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Clears the avatar image background on any touch. Returning false lets the view still handle
     * the event. Skipped when there is no avatar binding.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        AvatarViewBinding2 mBinding = holder.getBinding().content.avatarBinding;
        if (mBinding != null) {
            mBinding.avatarCover.setBackgroundColor(0);
        }
        return false;
    }
}
