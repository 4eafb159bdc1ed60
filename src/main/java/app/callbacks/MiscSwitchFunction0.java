/*
 * Kotlin Function0 whose invoke() runs one of five bodies chosen by type: a new loading dialog,
 * current() of the cached provider's source, a main-looper Handler, logging a subscribe-icon map
 * click, or NewsRepository.instance. Each call runs its body again, so cases 0 and 2 build a new
 * object every time.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.factory.CategoryHelper;
import app.factory.PlayerSession;
import app.factory.SessionHandle;
import app.factory.SwitchingProvider;
import app.news.db.NewsRepository;
import app.util5.UpEventUtils;
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment;
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MiscSwitchFunction0 implements Function0 {
    public final int type;

    public MiscSwitchFunction0(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new LoadingDialogFragment();
            case 1: {
                // Returns null if either the cached provider or its source is null; otherwise
                // whatever current() gives.
                SwitchingProvider provider = CategoryHelper.cachedHelper;
                if (provider != null) {
                    PlayerSession session = (SessionHandle) provider.source;
                    if (session != null) {
                        return session.current();
                    }
                }
                return null;
            }
            case 2: {
                int zeroFlag = ShareAppActivity.ZERO_FLAG;
                // The Handler is bound to the main looper, so anything posted to it runs on the UI
                // thread whatever thread calls invoke().
                return new Handler(Looper.getMainLooper());
            }
            case 3: {
                int defaultIndex = EventNewsListActivity.defaultIndex;
                // The event is logged and Unit.INSTANCE is returned, which is what a Kotlin
                // Function0 with no result value gives back.
                UpEventUtils.getInstance().logSimpleEvent("SubscribeIcon_Map_Click");
                return Unit.INSTANCE;
            }
            default:
                return NewsRepository.instance;
        }
    }
}
