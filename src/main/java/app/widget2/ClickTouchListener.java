package app.widget2;

import android.view.MotionEvent;
import android.view.View;

import app.ui.callbacks.SwitchClickListener;

public final class ClickTouchListener implements View.OnTouchListener {
   public final EmojiDockView host;

   public ClickTouchListener(EmojiDockView host) {
      this.host = host;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Fires on ACTION_DOWN, not on release; returning true consumes every event, so the
      // view's own touch handling never sees them.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         SwitchClickListener action = this.host.getPendingAction();
         if (action != null) {
            action.onClick(view);
         }
      }

      return true;
   }
}
