/*
 * Builds one of two NewsApi requests for a news item, chosen by t. A value of 0 checks the item's
 * collect status by id and object type. Any other value sends a statisticsOpen request with
 * obj_type fixed at 0 and the news id.
 */
package app.news.adapter;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.req.CommonNewsIdReq;

import java.util.HashMap;

import app.chat.NewsApi;
import kotlin.jvm.functions.Function1;

public final class NewsRequestAction implements Function1 {
    public final int t;
    public final News news;

    public NewsRequestAction(News news, int t) {
        this.news = news;
        this.t = t;
    }

     @Override
    public final Object invoke(Object o) {
        News newsBk = news;
        switch (t) {
            case 0:
                return ((NewsApi) o).checkCollect(new CommonNewsIdReq(newsBk.getNewsId(), newsBk.getObjType()));

            default: {
                HashMap<String, Object> param = new HashMap<>();
                param.put("obj_type", 0);
                param.put("news_id", newsBk.getNewsId());
                return ((NewsApi) o).statisticsOpen(param);
            }

        }
    }
}
