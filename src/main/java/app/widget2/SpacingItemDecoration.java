package app.widget2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   public int spacing;

   @Override
   public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
      super.getItemOffsets(rect, view, parent, state);
      parent.getClass();
      int position = parent.getChildAdapterPosition(view);
      int itemCount = parent.getAdapter().getItemCount();
      // Outer edges get full spacing and inner edges a quarter. With spacing 40: first 40/10, last
      // 10/40, middle 10/10. A single item takes the first-item case.
      if (itemCount > 0) {
         int spacing = this.spacing;
         if (position == 0) {
            rect.left = spacing;
            rect.right = spacing / 4;
         } else if (position == itemCount - 1) {
            rect.left = spacing / 4;
            rect.right = spacing;
         } else {
            rect.right = spacing / 4;
            rect.left = spacing / 4;
         }
      }
   }
}
