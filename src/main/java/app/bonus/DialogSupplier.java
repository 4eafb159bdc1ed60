/*
 * A Kotlin no-argument function whose result is chosen by the variant fixed at construction.
 * Variants 0, 2 and 3 build a new LoadingDialogFragment, and variant 1 returns Unit. Any other
 * value hands out NewsCache.pendingNews, so a second call in that branch returns null until news
 * is stored again.
 */
package app.bonus;

import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity;
import com.telrenia.android.localnews.ui.post.PostActivity;

import cache.NewsCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogSupplier implements Function0 {

    public final int variant;

    public DialogSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new LoadingDialogFragment();
            case 1:
                PostActivity.Companion companion = PostActivity.Companion;
                return Unit.INSTANCE;
            case 2:
                int flags = BanAppealActivity.DEFAULT_FLAGS;
                return new LoadingDialogFragment();
            case 3:
                return new LoadingDialogFragment();
            default:
                // hands out the pending news once and clears it
                News news = NewsCache.pendingNews;
                NewsCache.pendingNews = null;
                return news;
        }
    }
}
