/*
 * Runs one of two actions on a news content fragment and always returns Unit. Kind 0 loads more
 * recommended news. It requires the pending flag, a loaded news item and no request already in
 * flight, then marks one in flight. It then launches a coroutine in the view model's scope on the
 * IO dispatcher plus the shared error handler. History news use one request and continue-read
 * task; other news use another, which also carries the fragment's recommend source. Any other kind
 * scrolls the fragment to the next native item.
 */
package app.news.detail;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelKt;

import app.analytics.EditorNewsNoticeSource;
import app.chat.ClientHolder;
import app.dao.ClickDispatchLambda;
import app.util5.AppScopes;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment;

import app.coroutine.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsContentLoader implements Function0 {

    public final int kind;
    public final BaseNewsContentFragment fragment;

    public NewsContentLoader(
            final BaseNewsContentFragment f,
            final int type) {
        kind = type;
        fragment = f;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                if (fragment.getPendingFlag()) {
                    final News news = fragment.getNews();
                    if (news != null) {
                        if (!fragment.getRecommendPending()) {
                            // Set before launching, so a second call while this runs returns
                            // early; nothing in this method clears it again.
                            fragment.setRecommendPending(true);

                            news.getNewsId();
                            news.getNewsId();

                            if (news.isHistoryNews()) {
                                final NewsDetailViewModel model = fragment.getViewModel();
                                // With no more pages nothing is requested, yet the
                                // recommend-pending flag stays set.
                                if (model.getHasMore()) {
                                    final Flow f6 = EditorNewsNoticeSource.createRequestFlow(ClientHolder.INSTANCE,
                                            new ClickDispatchLambda(model, 1));
                                    CoroutineLauncher.launch(
                                            ViewModelKt.getViewModelScope(model), Dispatchers.getIO().plus(AppScopes.handler),
                                            null, new LoadHistoryContinueReadNewsCoroutine(
                                                    f6, model, news),
                                            2);
                                }
                            } else {
                                final NewsDetailViewModel model2 = fragment.getViewModel();

                                // The source, token and paging state are read once, before the
                                // launch, so the request uses these snapshot values.
                                final int f7 = fragment.getRecommendSource();
                                final String nextToken3 = model2.getNextToken();
                                final boolean hasMore = model2.getHasMore();
                                if (hasMore) {
                                    // When the next token is null or empty, the existing news
                                    // items are cleared before the request is sent.
                                    if (hasMore && TextUtils.isEmpty(nextToken3)) {
                                        model2.getNewsItems().clear();
                                    }

                                    // The request function receives the news, model, source and 0;
                                    // ContinueNewsServiceTask receives the resulting flow and the
                                    // same model.
                                    final Flow f81 = EditorNewsNoticeSource.createRequestFlow(ClientHolder.INSTANCE,
                                            new NewsRequestFunction(news, model2, f7, 0));
                                    CoroutineLauncher.launch(
                                            ViewModelKt.getViewModelScope(model2), Dispatchers.getIO().plus(AppScopes.handler),
                                            null, new ContinueNewsServiceTask(
                                                    f81, model2),
                                            2);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // No checks here: scrolling happens whatever the fragment's load state.
                fragment.scrollToNextNative();
                break;
        }
        return Unit.INSTANCE;
    }
}
