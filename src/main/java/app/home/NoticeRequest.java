/*
 * Queries reminders through NewsApi.queryRemind with a NoticeReq built from the view model's last
 * notice id, which is read when invoke runs, and the page number fixed at construction.
 */
package app.home;

import com.telrenia.android.localnews.network.req.NoticeReq;

import kotlin.jvm.functions.Function1;

import app.chat.NewsApi;

public final class NoticeRequest implements Function1 {
    public final NoticeViewModel this$0;
    public final int $curPage;

    public NoticeRequest(NoticeViewModel noticeViewModel, int i) {
        this.this$0 = noticeViewModel;
        this.$curPage = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((NewsApi) obj).queryRemind(new NoticeReq(this.this$0.getLastNoticeId(), this.$curPage));
    }
}
