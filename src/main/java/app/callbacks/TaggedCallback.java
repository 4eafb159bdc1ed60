/*
 * One object that can act as a swipe-refresh listener, a buffered-position supplier for
 * SimpleBasePlayer, a Firebase task continuation, a progress error listener or a maticoo q_2
 * callback. Each method casts target to its own class and forwards to it. onRefresh either reloads
 * comments on a MyContentCommentNorFragment or resets and reloads a video fragment's content.
 */
package app.callbacks;

import app.dao.ValueConsumer;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.maticoo.sdk.video.exo.A;
import com.maticoo.sdk.video.exo.A0;
import com.maticoo.sdk.video.guava.Z0;
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment;
import ui.binding.HomeVideoBinding;

// Implements several callback interfaces at once; type picks the refresh behaviour.
public final class TaggedCallback
        implements SwipeRefreshLayout.OnRefreshListener,
        SimpleBasePlayer.PositionSupplier,
        Continuation,
        com.maticoo.sdk.video.exo.util.q_2,
        progress.ProgressListener {
    /**
     * Only onRefresh() reads type. Every other method casts target to its own class, so an instance works
     * only for the interface its target fits.
     */
    public final int type;
    /**
     * Held as Object so one class can serve every interface; the caller must pass a target that
     * fits the methods it will call.
     */
    public final Object target;

    public TaggedCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void a(Object o) {
        // Passes target as a v0_2 and o as an A0 to the static i method of A.
        A.i((com.maticoo.sdk.video.exo.v0_2) target, (A0) o);
    }

    @Override
    public void onRefresh() {
        switch (type) {
            // Type 0 reloads the comment list with true; any other type treats target as a
            // BaseVideoFragment.
            case 0: {
                ((MyContentCommentNorFragment) target).loadComments(true);
                return;
            }
            default: {
                BaseVideoFragment fragment = (BaseVideoFragment) target;
                // State is reset before loadContent() runs, so it sees the new values: an empty
                // event source, a current news id of 0 in the adapter, and the pending-first-load
                // flag set to true.
                fragment.setEventSource("");
                fragment.getAdapter().setCurrentNewsId(0);
                fragment.setPendingFirstLoad(true);
                HomeVideoBinding homeVideoBinding = fragment.binding;
                // The binding or its swipeRefresh may be null; then the spinner is skipped, but
                // loadContent() still runs.
                if (homeVideoBinding != null && homeVideoBinding.swipeRefresh != null) {
                    homeVideoBinding.swipeRefresh.setRefreshing(true);
                }
                fragment.loadContent();
            }
        }
    }

    @Override
    public void onError(progress.ProgressEvent event) {
        // Every progress error reaches target as the code -2; the event itself is not read.
        Integer code = -2;
        ((ValueConsumer) target).invoke(code);
    }

    @Override
    public long get() {
        // Reports the player's current buffered position each time it is asked.
        return ((Player) target).getBufferedPosition();
    }

    @Override
    public Object then(Task task) {
        // Passes target and the task to the static b method of FirebaseRemoteConfig and returns
        // what it gives.
        return FirebaseRemoteConfig.b((FirebaseRemoteConfig) target, task);
    }

    /**
     * Casts target to Context and returns the result of the static c method of v_2.
     */
    public Object get_2() {
        return com.maticoo.sdk.video.exo.v_2.c((Context) target);
    }
}
