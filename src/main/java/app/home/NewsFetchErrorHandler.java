/*
 * Reacts to a failed follow-city news request by either launching another attempt or, once the
 * follow retry count reaches three, resetting the count and finishing with a fallback job. The
 * fallback depends on the refresh mode captured at construction: mode 0 marks the live data as
 * offline and launches FollowCityNewsUpdate, and any other mode launches FollowCityNewsRefresh.
 * Every job runs on the IO dispatcher in viewModelScope, with AppScopes.handler catching uncaught
 * exceptions.
 */
package app.home;

import com.telrenia.android.localnews.model.NewsLiveData;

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
        int i = newsViewModel.getFollowRetryCount();
        Unit unit = Unit.INSTANCE;
        // Example: counts 0 to 2 lead to a retry below, and 3 or more lead to the fallback. This
        // handler only resets the count and never raises it.
        if (i >= 3) {
            newsViewModel.setFollowRetryCount(0);
            NewsLiveData newsLiveData = this.$liveData;
            // Only mode 0 sets the no-network flags. In any other mode the live data's flags are
            // left as they were.
            if (this.$refreshMode == 0) {
                newsLiveData.setNotifyNoNetwork(true);
                newsLiveData.setNoNetWork(true);
                CoroutineScope scope = ViewModelKt.getViewModelScope(newsViewModel);
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                NewsExceptionHandler handler = AppScopes.handler;
                CoroutineLauncher.INSTANCE.launch(scope, dispatcher.plus(handler), null, new FollowCityNewsJob.FollowCityNewsUpdate(newsViewModel, newsLiveData), 2);
            } else {
                CoroutineScope scope2 = ViewModelKt.getViewModelScope(newsViewModel);
                CoroutineDispatcher dispatcher2 = Dispatchers.getIO();
                NewsExceptionHandler handler2 = AppScopes.handler;
                CoroutineLauncher.INSTANCE.launch(scope2, dispatcher2.plus(handler2), null, new FollowCityNewsJob.FollowCityNewsRefresh(newsViewModel, newsLiveData), 2);
            }
            return unit;
        }
        CoroutineScope scope3 = ViewModelKt.getViewModelScope(newsViewModel);
        CoroutineDispatcher dispatcher3 = Dispatchers.getIO();
        NewsExceptionHandler handler3 = AppScopes.handler;
        // The retry gets the refresh mode, city name and city code, so the new attempt repeats the
        // same request.
        CoroutineLauncher.INSTANCE.launch(scope3, dispatcher3.plus(handler3), null, new RetryFollowCityNewsCoroutine(this.$refreshMode, newsViewModel, this.$cityName, this.$cityCode), 2);
        return unit;
    }
}
