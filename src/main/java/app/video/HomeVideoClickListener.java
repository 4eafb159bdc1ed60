/*
 * When CustomId reports its ids, starts the fragment's LoadVideoCoroutine for the stored tag; the
 * ids argument is not read. The coroutine runs in the fragment's lifecycle scope, so it is
 * cancelled when the fragment is destroyed. It runs on the IO dispatcher combined with the
 * app-wide handler from AppScopes.
 */
package app.video;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment;

import deviceid.CustomId;

import app.util5.AppScopes;
import app.util5.NewsExceptionHandler;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import app.coroutine.CoroutineLauncher;

public final class HomeVideoClickListener implements CustomId.Callback {

    public final HomeVideoFragment fragment;
    public final String tag;

    public HomeVideoClickListener(HomeVideoFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void onIdsReceived(CustomId.Ids ids) {

        HomeVideoFragment fragment = this.fragment;
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);

        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        NewsExceptionHandler handler = AppScopes.handler;

        Function2 coroutine = new HomeVideoFragment.LoadVideoCoroutine(fragment, tag);

        // plus merges the dispatcher and the handler into a single coroutine context for this
        // launch.
        CoroutineLauncher.INSTANCE.launch(scope, dispatcher.plus(handler), null, coroutine, 2);
    }
}
