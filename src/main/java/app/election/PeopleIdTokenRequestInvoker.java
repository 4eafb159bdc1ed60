package app.election;

import java.util.HashMap;

import app.chat.NewsApi;
import kotlin.jvm.functions.Function1;

public final class PeopleIdTokenRequestInvoker implements Function1 {
    public final int peopleId;

    public PeopleIdTokenRequestInvoker(int peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * p0 must be a NewsApi. The map starts with an empty token, people_id is added, and it
     * is sent to getUsCandidateNews.
     */
    @Override
    public final Object invoke(Object p0) {
        NewsApi api = (NewsApi) p0;
        HashMap map = new HashMap();
        map.put("token", "");
        map.put("people_id", peopleId);
        return api.getUsCandidateNews(map);
    }
}
