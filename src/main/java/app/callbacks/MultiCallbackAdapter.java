/*
 * One adapter object that can stand in for any of eleven callback interfaces, from swipe refresh
 * and media3 extractor and decoder hooks to Gson construction, Firebase task continuations and
 * deferred components. Each method casts target to the class it needs and forwards to it, so a
 * caller must build the instance with a target that fits the interface it will be used as. If the
 * target does not fit, that method throws ClassCastException. Three methods reach their target
 * members through reflection with setAccessible(true), and any reflective failure is rethrown as
 * IllegalStateException.
 */
package app.callbacks;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.v4_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.decoder.SimpleDecoder;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.gson.JsonIOException;
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment;
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment;
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment;

// Implements many callback interfaces at once; type picks the refresh behaviour.
public final class MultiCallbackAdapter
        implements SwipeRefreshLayout.OnRefreshListener,
        ProgressiveMediaExtractor.Factory,
        ReorderingBufferQueue.OutputConsumer,
        androidx.arch.core.util.Function<Object, Object>,
        DrmSessionManagerProvider,
        DecoderOutputBuffer.Owner,
        Deferred.DeferredHandler,
        Continuation,
        com.google.gson.internal.ObjectConstructor<Object>,
        SynchronizationGuard.CriticalSection<Object>,
        com.maticoo.sdk.video.exo.util.q_2 {
    /**
     * Only onRefresh() reads type. Each other method casts target to the class that method needs, whatever
     * type holds.
     */
    public final int type;
    /**
     * This is the object every method forwards to; no method checks its class first.
     */
    public final Object target;

    public MultiCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void a(Object o) {
        // Casts target to the maticoo a class and o to c_2, then passes both to the static c
        // method of e_2.
        com.maticoo.sdk.video.exo.analytics.e_2.c((com.maticoo.sdk.video.exo.analytics.a) target,
                (com.maticoo.sdk.video.exo.analytics.c_2) o);
    }

    @Override
    public Object apply(Object o) {
        // Target must be a b_2 and o a v4_2; the result of the static A call is returned
        // unchanged.
        return com.applovin.impl.sdk.ad.b_2.A((com.applovin.impl.sdk.ad.b_2) target, (v4_2) o);
    }

    @Override
    public void onRefresh() {
        // Type 0 reloads the video comments and type 12 reloads the notice data, both with true.
        // Every other value, including ones not listed, takes the ReadNewsFragment branch, so a
        // target of another class there throws ClassCastException.
        switch (type) {
            case 0:
                ((MyContentCommentVideoFragment) target).loadComments(true);
                return;
            case 12:
                ((CommentNoticeFragment) target).loadData(true);
                return;
            default:
                ReadNewsFragment fragment = (ReadNewsFragment) target;
                // Fetches the read-news list again for the fragment's current read mode.
                fragment.getViewModel().getReadNewList(fragment.getReadMode());
        }
    }

    @Override
    public void consume(long timestamp, ParsableByteArray array) {
        // The extractor's caption tracks take each SEI message.
        try {
            // The field is looked up by its declared name. If it is absent, the
            // NoSuchFieldException is wrapped in IllegalStateException below.
            java.lang.reflect.Field outputs = FragmentedMp4Extractor.class.getDeclaredField("ceaTrackOutputs");
            outputs.setAccessible(true);
            androidx.media3.extractor.CeaUtil.consume(timestamp, array,
                    (androidx.media3.extractor.TrackOutput[]) outputs.get((FragmentedMp4Extractor) target));
        } catch (ReflectiveOperationException e) {
            // Wrapping is needed because consume declares no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId id) {
        // Each call builds a new BundledExtractorsAdapter over the same ExtractorsFactory target;
        // the PlayerId is not read.
        return new BundledExtractorsAdapter((ExtractorsFactory) target);
    }

    @Override
    public Object execute() {
        // target is datatransport's WorkInitializer: each of its active contexts gets an upload
        // scheduled (attempt 1), and the method always returns null.
        ((WorkInitializer) target).ensureContextsScheduled();
        return null;
    }

    @Override
    public Object construct() {
        // Target must be a String; construct never returns and always throws it as the
        // JsonIOException message.
        throw new JsonIOException((String) target);
    }

    @Override
    public DrmSessionManager get(MediaItem item) {
        // Every media item gets the one session manager this provider was made for.
        return (DrmSessionManager) target;
    }

    @Override
    public void handle(Provider provider) {
        // target is Crashlytics' native component proxy: it keeps the component now available.
        try {
            // The member is found by the name lambda$new$0 with a single Provider parameter; if no
            // such method exists, the failure surfaces as IllegalStateException.
            java.lang.reflect.Method store = CrashlyticsNativeComponentDeferredProxy.class.getDeclaredMethod("lambda$new$0", Provider.class);
            store.setAccessible(true);
            store.invoke((CrashlyticsNativeComponentDeferredProxy) target, provider);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        // Any buffer that is not a SubtitleOutputBuffer fails this cast with ClassCastException.
        SubtitleOutputBuffer subtitleBuffer = (SubtitleOutputBuffer) buffer;
        // target is the decoder that made the buffer: it clears the buffer and takes it back for
        // its next output.
        try {
            // The method is looked up on SimpleDecoder, the class that declares it, and then
            // invoked on the SimpleSubtitleDecoder target.
            java.lang.reflect.Method release = SimpleDecoder.class.getDeclaredMethod("releaseOutputBuffer", DecoderOutputBuffer.class);
            release.setAccessible(true);
            release.invoke((SimpleSubtitleDecoder) target, subtitleBuffer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A successful task passes its result on to target. A failed task becomes a failed Task
     * carrying the same exception, and a task with no exception and no success becomes a cancelled
     * Task.
     */
    @Override
    public Object then(Task task) throws Exception {
        // target must be a SuccessContinuation; the result is what CrashlyticsWorker's
        // on-success step gives.
        return task.isSuccessful() ? ((SuccessContinuation) target).then(task.getResult()) : task.getException() != null ? Tasks.forException(task.getException()) : Tasks.forCanceled();
    }
}
