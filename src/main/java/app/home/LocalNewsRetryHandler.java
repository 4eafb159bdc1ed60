package app.home;

import android.text.TextUtils;

import com.telrenia.android.localnews.model.NewsLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import app.util5.AppScopes;
import app.util5.NewsExceptionHandler;

/**
 * Failure callback for headline news. loadKey below 3 launches a retry; otherwise loadKey is reset
 * and the failure is shown to the user.
 */
public final class LocalNewsRetryHandler implements Function1 {
    public final NewsViewModel $this_fetchHeadLineNews;
    public final int $categoryId;
    public final NewsLiveData $liveData;

    public LocalNewsRetryHandler(NewsViewModel newsViewModel, int i, NewsLiveData newsLiveData) {
        this.$this_fetchHeadLineNews = newsViewModel;
        this.$categoryId = i;
        this.$liveData = newsLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        NewsViewModel newsViewModel = this.$this_fetchHeadLineNews;
        Unit unit = Unit.INSTANCE;
        // This handler never increments loadKey.
        if (newsViewModel.loadKey < 3) {
            xn.j0_2 scope = androidx.lifecycle.v0_2.a(newsViewModel);
            fo.b_2 dispatcher = xn.z0_2.b;
            NewsExceptionHandler handler = AppScopes.handler;
            xn.i.c(scope, CoroutineContext.Element.a.d(dispatcher, handler), null, new RetryHeadLinesNews(this.$categoryId, newsViewModel, null), 2);
            return unit;
        }
        newsViewModel.loadKey = 0;
        // TextUtils.isEmpty also treats null as empty. Without a city id, the no-network flags are
        // set and local headlines are loaded. With one, an empty follow list is posted.
        if (TextUtils.isEmpty(newsViewModel.currentCityId)) {
            NewsLiveData newsLiveData = this.$liveData;
            newsLiveData.setNoNetWork(true);
            newsLiveData.setNotifyNoNetwork(true);
            xn.j0_2 scope2 = androidx.lifecycle.v0_2.a(newsViewModel);
            fo.b_2 dispatcher2 = xn.z0_2.b;
            NewsExceptionHandler handler2 = AppScopes.handler;
            xn.i.c(scope2, CoroutineContext.Element.a.d(dispatcher2, handler2), null, new NewsViewModel.HeadLinesNewsLocalUpdate(newsViewModel, newsLiveData, null), 2);
        } else {
            newsViewModel.isFirstFollowLoad = true;
            this.$liveData.setNews(new ArrayList<>());
            newsViewModel.followNewsLiveData.postValue(this.$liveData);
        }
        return unit;
    }
}
