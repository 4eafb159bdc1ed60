/*
 * Handles a failed headline-news load for a category. While the view model's load key is below
 * three, it relaunches the request. After that it resets the key and falls back: with no current
 * city, the live data is marked as offline and refilled by a local update job; with a city, it
 * gets an empty list and is posted to the follow-news stream. The throwable itself is not
 * inspected.
 */
package app.home;

import android.text.TextUtils;

import com.telrenia.android.localnews.model.NewsLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import app.util5.AppScopes;
import app.util5.NewsExceptionHandler;
import androidx.lifecycle.ViewModelKt;
import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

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
        // Example: a load key of 2 relaunches RetryHeadLinesNews, while a key of 3 reaches the
        // fallback below. This handler only ever sets the key back to 0.
        if (newsViewModel.getLoadKey() < 3) {
            CoroutineScope scope = ViewModelKt.getViewModelScope(newsViewModel);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            NewsExceptionHandler handler = AppScopes.handler;
            // The job runs on the IO dispatcher in viewModelScope, so it is cancelled when the
            // view model is cleared, and its uncaught exceptions go to AppScopes.handler.
            CoroutineLauncher.INSTANCE.launch(scope, dispatcher.plus(handler), null, new RetryHeadLinesNews(this.$categoryId, newsViewModel), 2);
            return unit;
        }
        newsViewModel.setLoadKey(0);
        if (TextUtils.isEmpty(newsViewModel.getCurrentCityId())) {
            NewsLiveData newsLiveData = this.$liveData;
            newsLiveData.setNoNetWork(true);
            newsLiveData.setNotifyNoNetwork(true);
            CoroutineScope scope2 = ViewModelKt.getViewModelScope(newsViewModel);
            CoroutineDispatcher dispatcher2 = Dispatchers.getIO();
            NewsExceptionHandler handler2 = AppScopes.handler;
            CoroutineLauncher.INSTANCE.launch(scope2, dispatcher2.plus(handler2), null, new NewsViewModel.HeadLinesNewsLocalUpdate(newsViewModel, newsLiveData), 2);
        } else {
            newsViewModel.setFirstFollowLoad(true);
            this.$liveData.setNews(new ArrayList<>());
            newsViewModel.getFollowNewsLiveData().postValue(this.$liveData);
        }
        return unit;
    }
}
