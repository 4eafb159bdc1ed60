/*
 * Builds the parameter map for a local-news request and passes it to NewsApi.getLocalNews,
 * returning that call's result. The city name and refresh mode are fixed at construction, while
 * the other values are read when invoke runs.
 */
package app.home;

import android.text.TextUtils;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import app.chat.NewsApi;
import app.location.CityLocator;

public final class CityNewsQuery implements Function1 {
    public final String $cityName;
    public final int $refreshMode;
    public final NewsViewModel this$0;

    public CityNewsQuery(String str, int i, NewsViewModel newsViewModel) {
        this.$cityName = str;
        this.$refreshMode = i;
        this.this$0 = newsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        NewsApi newsApi = (NewsApi) obj;
        CityLocator.Companion companion = CityLocator.Companion;
        String currentServiceCityId = companion.getCurrentServiceCityId();
        HashMap<String, Object> map = new HashMap<>();
        // city_id is added only when the service city id is neither null nor empty, but the other
        // three keys are always sent.
        if (!TextUtils.isEmpty(currentServiceCityId)) {
            map.put("city_id", currentServiceCityId);
        }
        map.put("city", this.$cityName);
        map.put("refresh_mode", Integer.valueOf(this.$refreshMode));
        map.put("token", this.this$0.getCityId());
        return newsApi.getLocalNews(map);
    }
}
