package app.comment;

import android.view.View;

import kotlin.jvm.functions.Function3;
import app.loadmore.ClickEventType;
import app.util5.Analytics;

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Logs the click first, then hands the comment to the owner's listener tagged
 * CLICK_SHOW_BLACK_CONTENT.
 */
public final class BlockCommentClickAction implements Function0 {
   public final ReplyViewHolder owner;
   public final View clickHandler;
   public final ReplyComment comment;

   public BlockCommentClickAction(ReplyViewHolder owner, View clickHandler, ReplyComment comment) {
      this.owner = owner;
      this.clickHandler = clickHandler;
      this.comment = comment;
   }

   @Override
   public final Object invoke() {
      Analytics.instance.logEvent("BlockComment_See_Click");
      // Read at click time, so a listener set after construction is the one called; a null
      // listener throws here.
      Function3<View, Object, ClickEventType, Unit> handler = this.owner.getOnClickLister();
      ClickEventType clickType = ClickEventType.CLICK_SHOW_BLACK_CONTENT;
      handler.invoke(this.clickHandler, this.comment, clickType);
      return Unit.INSTANCE;
   }
}
