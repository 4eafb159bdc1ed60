package app.election;

import java.util.HashMap;

import app.chat.NewsApi;
import kotlin.jvm.functions.Function1;

public final class PeopleIdMapInvoker implements Function1 {
    public final int peopleId;

    public PeopleIdMapInvoker(int peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * p0 must be a NewsApi. A fresh map holding only people_id is sent to getUsCandidateDetail
     * on each call.
     */
    @Override
    public final Object invoke(Object p0) {
        NewsApi api = (NewsApi) p0;
        HashMap<String, Object> map = new HashMap<>();
        map.put("people_id", peopleId);
        return api.getUsCandidateDetail(map);
    }
}
