/*
 * A Function0 whose invoke builds a new object on each call, picked by kind: kind 0 gives a new
 * Gson and any other kind gives a new LoadingDialogFragment. Nothing is cached here.
 */
package app.factory;

import com.google.gson.Gson;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity;

import kotlin.jvm.functions.Function0;

public final class SingletonFactory implements Function0 {
    public final int kind;
    public SingletonFactory(int i) {
        kind = i;
    }
    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return new Gson();
            default:
                {
                    int value = NewsNotificationCategorySettingsActivity.INITIAL_VALUE;
                    return new LoadingDialogFragment();
                }
        }
    }
}
