/*
 * Lets one Function0 type produce several different objects, picked by the variant fixed at
 * construction. invoke returns Object, so each caller must cast it to the type its variant yields.
 */
package app.home;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.db.NewsDb;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment;
import com.telrenia.android.localnews.ui.home.LocationGuideActivity;
import com.telrenia.android.localnews.ui.post.PostActivity;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import kotlin.jvm.functions.Function0;

import app.news.adapter.ZalneLixMediaAdapter;

/**
 * Variants 0, 1 and 4 give a new LoadingDialogFragment and 2 a LoadingSuccessDialogFragment. 3
 * gives the news database and any other value a ZalneLixMediaAdapter.
 */
public final class DialogFactory implements Function0 {
    public final int variant;

    public DialogFactory(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new LoadingDialogFragment();
            case 1:
                // The companion is only read into a local, and the result is a new
                // LoadingDialogFragment, the same as for variants 0 and 4.
                PostActivity.Companion companion = PostActivity.Companion;
                return new LoadingDialogFragment();
            case 2:
                return new LoadingSuccessDialogFragment();
            case 3:
                NewsDb.Companion companion3 = NewsDb.Companion;
                // The database comes from NewsDb.Companion.getDatabase with the application
                // instance as context. Whether repeated calls share one instance is up to
                // getDatabase.
                return companion3.getDatabase(NewsApplication.Utils.INSTANCE.getInstance());
            case 4:
                return new LoadingDialogFragment();
            default:
                return new ZalneLixMediaAdapter();
        }
    }
}
