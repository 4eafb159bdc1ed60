/*
 * Builds the full-news request for one news id and sends it through the NewsApi passed to invoke,
 * returning whatever getFullNews returns.
 */
package app.news.detail;

import app.chat.NewsApi;

import com.telrenia.android.localnews.network.req.FullNewsReq;

import kotlin.jvm.functions.Function1;

public final class FullNewsFetcher implements Function1 {

    public final long newsId;
    public final boolean fromUgc;

    public FullNewsFetcher(final long id,
            final boolean fromUgc_) {
        newsId = id;
        fromUgc = fromUgc_;
    }

    @Override
    public Object invoke(Object p) {
        final NewsApi api = (NewsApi) p;
        final FullNewsReq fullNewsReq = new FullNewsReq(newsId);
        // The UGC flag is set to 1 only when fromUgc is true; otherwise the request keeps its
        // default.
        if (fromUgc) {
            fullNewsReq.setFromUgc(1);
        }
        return api
                .getFullNews(fullNewsReq);
    }
}
