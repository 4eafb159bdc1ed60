package app.news.adapter;

import com.telrenia.android.localnews.model.News;

import java.util.HashMap;

import app.chat.NewsApi;
import kotlin.jvm.functions.Function1;

/**
 * Builds a video play error report for a news item through NewsApi. It sends the news id, a fixed
 * error code of 500 and the given duration. invoke expects a NewsApi and returns what
 * reportVideoErrorPlay returns.
 */
public final class VideoErrorReporter implements Function1 {
    public VideoErrorReporter(News news, int duration) {
        this.news = news;
        this.duration = duration;
    }

    @Override
    public final Object invoke(Object o) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("news_id", news.getNewsId());
        param.put("error_code", 500);
        param.put("video_duration", duration);
        return ((NewsApi) o).reportVideoErrorPlay(param); // Make the API call
    }

    public final News news;
    public final int duration;
}
