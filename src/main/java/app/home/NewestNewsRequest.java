/*
 * Requests the newest-news list for a category through NewsApi. The NewestReq is built from the
 * view model's current city id (read at invoke time), the constant 1 and the category id given at
 * construction.
 */
package app.home;

import com.telrenia.android.localnews.network.req.NewestReq;

import kotlin.jvm.functions.Function1;

import app.chat.NewsApi;

public final class NewestNewsRequest implements Function1 {
    public final NewsViewModel this$0;
    public final long $categoryId;

    public NewestNewsRequest(NewsViewModel newsViewModel, long j) {
        this.this$0 = newsViewModel;
        this.$categoryId = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((NewsApi) obj).getNewestList(new NewestReq(this.this$0.getCurrentCityId(), 1, this.$categoryId));
    }
}
