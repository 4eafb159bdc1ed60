package app.election;

import java.util.HashMap;

import androidx.datastore.preferences.protobuf.e_2;
import app.chat.NewsApi;
import kotlin.jvm.functions.Function1;

public final class PeopleIdTokenRequestInvoker implements Function1 {
    public final int peopleId;

    public PeopleIdTokenRequestInvoker(int peopleId) {
        this.peopleId = peopleId;
    }

    /**
     * p0 must be a NewsApi. The map starts from e_2.l with a token key, people_id is added, and it
     * is sent to fetchUsCandidateNews.
     */
    @Override
    public final Object invoke(Object p0) {
        NewsApi api = (NewsApi) p0;
        HashMap map = e_2.l("token", "");
        map.put("people_id", peopleId);
        return api.fetchUsCandidateNews(map);
    }
}
