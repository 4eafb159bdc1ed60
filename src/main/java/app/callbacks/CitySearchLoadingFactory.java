/*
 * Kotlin Function0 that returns a new LoadingDialogFragment on each invoke(). Both switch branches
 * build the same thing, so the value of type does not change the result.
 */
package app.callbacks;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import kotlin.jvm.functions.Function0;

public final class CitySearchLoadingFactory implements Function0 {
    public final int type;

    public CitySearchLoadingFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new LoadingDialogFragment();
            default:
                return new LoadingDialogFragment();
        }
    }
}
