package app.widget2;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
   @Override
   public final boolean onLongClick(View view) {
      return true;
   }
}
