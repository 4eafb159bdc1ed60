package app.home;

import com.telrenia.android.localnews.model.NewsLiveData;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import app.util5.AppScopes;
import app.util5.NewsExceptionHandler;

/**
 * Failure callback for follow-city news. Below 3 errors it retries the same request; at 3 or more
 * it resets the count and loads a fallback.
 */
public final class NewsFetchErrorHandler implements Function1 {
    public final NewsViewModel $this_requestFollowNews;
    public final String $cityName;
    public final String $cityCode;
    public final int $refreshMode;
    public final NewsLiveData $liveData;

    public NewsFetchErrorHandler(NewsViewModel newsViewModel, String str, String str2, int i, NewsLiveData newsLiveData) {
        this.$this_requestFollowNews = newsViewModel;
        this.$cityName = str;
        this.$cityCode = str2;
        this.$refreshMode = i;
        this.$liveData = newsLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        NewsViewModel newsViewModel = this.$this_requestFollowNews;
        int i = newsViewModel.errorRetryCount;
        Unit unit = Unit.INSTANCE;
        if (i >= 3) {
            newsViewModel.errorRetryCount = 0;
            NewsLiveData newsLiveData = this.$liveData;
            // Refresh mode 0 sets both no-network flags before the update. Other modes run the
            // refresh without flagging the network.
            if (this.$refreshMode == 0) {
                newsLiveData.setNotifyNoNetwork(true);
                newsLiveData.setNoNetWork(true);
                xn.j0_2 scope = androidx.lifecycle.v0_2.a(newsViewModel);
                fo.b_2 dispatcher = xn.z0_2.b;
                NewsExceptionHandler handler = AppScopes.handler;
                xn.i.c(scope, CoroutineContext.Element.a.d(dispatcher, handler), null, new FollowCityNewsUpdate(newsViewModel, newsLiveData, null), 2);
            } else {
                xn.j0_2 scope2 = androidx.lifecycle.v0_2.a(newsViewModel);
                fo.b_2 dispatcher2 = xn.z0_2.b;
                NewsExceptionHandler handler2 = AppScopes.handler;
                xn.i.c(scope2, CoroutineContext.Element.a.d(dispatcher2, handler2), null, new FollowCityNewsRefresh(newsViewModel, newsLiveData, null), 2);
            }
            return unit;
        }
        xn.j0_2 scope3 = androidx.lifecycle.v0_2.a(newsViewModel);
        fo.b_2 dispatcher3 = xn.z0_2.b;
        NewsExceptionHandler handler3 = AppScopes.handler;
        // The refresh mode, city name and code are passed on so the retry repeats exactly the
        // failed request; the counter is not changed here.
        xn.i.c(scope3, CoroutineContext.Element.a.d(dispatcher3, handler3), null, new RetryFollowCityNewsCoroutine(this.$refreshMode, newsViewModel, this.$cityName, this.$cityCode, null), 2);
        return unit;
    }
}
