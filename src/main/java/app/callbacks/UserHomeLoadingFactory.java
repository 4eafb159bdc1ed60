/*
 * Kotlin Function0 that builds a new LoadingDialogFragment on every invoke(). Type 0 and every
 * other type give the same result; the default branch also reads a constant from
 * UserHomePageActivity.
 */
package app.callbacks;

import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.user.UserHomePageActivity;

import kotlin.jvm.functions.Function0;

public final class UserHomeLoadingFactory implements Function0 {
    public final int type;

    public UserHomeLoadingFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new LoadingDialogFragment();
            default:
                int defaultIndex = UserHomePageActivity.DEFAULT_INDEX;
                return new LoadingDialogFragment();
        }
    }
}
