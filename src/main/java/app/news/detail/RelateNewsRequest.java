/*
 * Builds a related-news request body and sends it through the NewsApi given to invoke, returning
 * the resulting Flow. The body holds the id under news_id and the filter list under
 * filter_news_list. historyMode selects getRelatedArticles; otherwise getRelatedNews is used.
 */
package app.news.detail;

import app.chat.NewsApi;

import com.telrenia.android.localnews.network.rsp.BaseResponse;
import com.telrenia.android.localnews.network.rsp.RelateRsp;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RelateNewsRequest implements Function1 {

    public final boolean historyMode;
    public final long newsId;
    public final List filterList;

    public RelateNewsRequest(
            final List l,
            final boolean historyMode_,
            final long id) {
        historyMode = historyMode_;
        newsId = id;
        filterList = l;
    }

    @Override
    public Object invoke(Object p) {
        final NewsApi api = (NewsApi) p;
        final boolean _h = historyMode;
        final long _id = newsId;
        final List l = filterList;

        final Flow<BaseResponse<RelateRsp>> call;
        // Both branches build the same map; only the endpoint differs.
        if (_h) {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("news_id", _id);
            // A null list becomes an empty ArrayList, so the key is always present: for id 42 and
            // no list, the map is {news_id=42, filter_news_list=[]}, with the id boxed as a Long.
            map.put("filter_news_list", l == null ? new ArrayList() : l);
            call = api.getRelatedArticles(map);
        } else {
            final HashMap<String, Object> map = new HashMap<>();
            map.put("news_id", _id);
            map.put("filter_news_list", l == null ? new ArrayList() : l);
            call = api.getRelatedNews(map);
        }
        return call;
    }
}
