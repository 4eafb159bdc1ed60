/*
 * Returns one of two kinds of object on demand, chosen by the index fixed at construction. Index 0
 * yields the shared NewsRepository instance, and every other index builds a new
 * LoadingDialogFragment.
 */
package app.meltevan;

import app.news.db.NewsRepository;

import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity;

import kotlin.jvm.functions.Function0;

public final class FactoryFunction implements Function0 {
    public final int index;

    public FactoryFunction(int i2) {
        this.index = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i2 = this.index;
        if (i2 == 0) {
            int i10 = MelteVanQuickAddActivity.DEFAULT_VALUE;
            return NewsRepository.instance;
        } else if (i2 != 1) {
            return new LoadingDialogFragment();
        } else {
            int i11 = MediaHomeActivity.INVALID_MEDIA_ID;
            return new LoadingDialogFragment();
        }
    }
}
