package app.game.word;

import com.telrenia.android.localnews.ui.game.word.GuessWordActivity;
import com.telrenia.android.localnews.ui.home.NoticeFragment;

import ui.binding.FragmentNoticeBinding;

public final class ActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int position;

   public ActionRunnable(int position, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void run() {
      Object target = this.target;
      int position = this.position;
      // Kind 0 treats target as GuessWordActivity and every other kind as NoticeFragment; a
      // mismatched pair throws ClassCastException.
      switch (this.kind) {
         case 0:
            boolean checking = GuessWordActivity.Companion.getCheckingWord();
            ((GuessWordActivity)target).popInRow(position);
            break;
         default:
            FragmentNoticeBinding binding = ((NoticeFragment)target).binding;
            // A null binding skips the page switch, and pager errors are printed rather than
            // propagated.
            if (binding != null) {
               try {
                  binding.pager.setCurrentItem(position, false);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
      }
   }
}
