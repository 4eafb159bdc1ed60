package app.video2;

import java.util.HashMap;

import app.chat.NewsApi;

import kotlin.jvm.functions.Function1;

public final class VideoRequestBuilder implements Function1 {
    public final RecommendVideoViewModel session;
    public final long videoId;

    public VideoRequestBuilder(RecommendVideoViewModel recommendVideoViewModel, long videoId) {
        this.session = recommendVideoViewModel;
        this.videoId = videoId;
    }

    /**
     * A new map is built on every call, so session.channel is read at invoke time and a changed
     * token is picked up. videoId is fixed at construction and sent as a Long.
     */
    @Override
    public final Object invoke(Object obj) {
        NewsApi api = (NewsApi) obj;
        HashMap hashmap = new HashMap();
        hashmap.put("token", this.session.getChannel());
        hashmap.put("video_id", Long.valueOf(this.videoId));
        return api.getShortVideoRecommend(hashmap);
    }
}
