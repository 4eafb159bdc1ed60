package news.holder;

import android.view.MotionEvent;
import android.view.View;

public final class ClearNestedViewTouchListener implements View.OnTouchListener {
    public final NorPostItemHolder holder;

    public ClearNestedViewTouchListener(NorPostItemHolder holder) {
        this.holder = holder;
    }

    /**
     * Resets the nested image background on touch. Returning false lets the view process the event
     * as usual.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        holder.getBinding().postContent.innerBinding.imageView.setBackgroundColor(0);
        return false;
    }
}
