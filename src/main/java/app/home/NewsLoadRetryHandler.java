/*
 * Handles a failed preference-news load for one category. Below three retries it launches
 * RetryPreferenceNewsCoroutine for that category; at three or more it resets the retry count and
 * gives up. Giving up with refresh 0 marks the live data as offline and launches
 * PreferenceNewsLocalUpdate. Any other refresh value sets the first-city-load flag and posts the
 * live data, with an empty news list, to the election stream.
 */
package app.home;

import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.network.rsp.NewsCategory;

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

public final class NewsLoadRetryHandler implements Function1 {
    public final NewsViewModel $this_newsLoadRetry;
    public final NewsCategory $category;
    public final int $refresh;
    public final NewsLiveData $liveData;

    public NewsLoadRetryHandler(NewsViewModel newsViewModel, NewsCategory newsCategory, int i, NewsLiveData newsLiveData) {
        this.$this_newsLoadRetry = newsViewModel;
        this.$category = newsCategory;
        this.$refresh = i;
        this.$liveData = newsLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        NewsViewModel newsViewModel = this.$this_newsLoadRetry;
        int i = newsViewModel.getRetryCount();
        Unit unit = Unit.INSTANCE;
        // Example: a retry count of 2 leads to a new attempt and 3 leads to the fallback. The
        // count is only reset here, never incremented.
        if (i >= 3) {
            newsViewModel.setRetryCount(0);
            NewsLiveData newsLiveData = this.$liveData;
            if (this.$refresh == 0) {
                newsLiveData.setNoNetWork(true);
                newsLiveData.setNotifyNoNetwork(true);
                CoroutineScope scope = ViewModelKt.getViewModelScope(newsViewModel);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                NewsExceptionHandler handler = AppScopes.handler;
                CoroutineLauncher.INSTANCE.launch(scope, dispatcher.plus(handler), null, new NewsViewModel.PreferenceNewsLocalUpdate(newsViewModel, this.$category, newsLiveData), 2);
            } else {
                newsViewModel.setFirstCityLoad(true);
                newsLiveData.setNews(new ArrayList<>());
                // postValue delivers on the main thread later, so observers see the empty list
                // after this handler returns.
                newsViewModel.getElectionLiveData().postValue(newsLiveData);
            }
            return unit;
        }
        CoroutineScope scope2 = ViewModelKt.getViewModelScope(newsViewModel);
        CoroutineDispatcher dispatcher2 = Dispatchers.getIO();
        NewsExceptionHandler handler2 = AppScopes.handler;
        // $refresh is not passed on, because the retry job receives only the view model and the
        // category.
        CoroutineLauncher.INSTANCE.launch(scope2, dispatcher2.plus(handler2), null, new RetryPreferenceNewsCoroutine(newsViewModel, this.$category), 2);
        return unit;
    }
}
