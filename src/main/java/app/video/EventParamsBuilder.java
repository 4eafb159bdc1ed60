/*
 * Captures a News item and a seconds count when created, and on invoke turns them into the
 * parameter map for NewsApi.statisticsOpen.
 */
package app.video;

import com.telrenia.android.localnews.model.News;

import app.chat.NewsApi;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

/**
 * Given a NewsApi, builds the news-open parameters and returns the statisticsOpen call
 * unchanged.
 */
public final class EventParamsBuilder implements Function1 {
    public final News news;
    public final long second;

    public EventParamsBuilder(News news, long second) {
        this.news = news;
        this.second = second;
    }

    @Override
    public final Object invoke(Object source) {
        // The argument must be a NewsApi; any other type fails this cast with a ClassCastException
        // before the map is built.
        NewsApi newsApi = (NewsApi) source;
        HashMap<String, Object> params = new HashMap<>();

        News news = this.news;
        params.put("obj_type", news.getObjType());
        params.put("news_id", news.getNewsId());
        params.put("type", 3);
        params.put("category_id", news.getCategoryId());
        params.put("tags", news.getTags());
        params.put("source", 9);
        long second = this.second;
        // second is boxed as a Long, while type and source are stored as Integer values.
        params.put("second", second);

        Object call = newsApi.statisticsOpen(params);
        return call;
    }

}
