/*
 * Holds the load state for one placement and drives repeated loads of it. load claims the loading
 * flag and queues a BannerLoadTask, which builds a MainAdLoader session. The session's end arrives
 * through a LoadListenerAdapter that resets the flags and, with auto-load on, schedules the next
 * load. requestBidding and setParams reach the session only while one is stored in request.
 */
package ad.loader;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.activity.TaskExecutor;
import ads.bidding.AdLoadListener;
import adcache.OptCacheContext;
import app.ads.loader2.MainAdLoader;
import autoload.AdLoader2;
import adrequest.AdRequestParams;

public final class PlacementLoader2 implements AdLoader2 {

    public final String placementId;
    /**
     * Set by load's compareAndSet and cleared by a failure exit, the adapter's onAdLoadEnd,
     * cancelLoad or destroy; while it is set, further load calls do nothing.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean loadComplete = new AtomicBoolean(false);
    public volatile MainAdLoader request;
    public final HashMap extraParams;
    public volatile boolean autoLoad;
    public volatile boolean instanceLoaded;
    public volatile OptAdLoadListener listener;
    public volatile RunnableScheduledFuture retryTask;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    /**
     * Registers a LoadErrorHandler under the placement id in the cache context while holding that
     * context's lock; a null id skips registration.
     */
    public PlacementLoader2(String placementId) {
        this.extraParams = new HashMap();
        this.instanceLoaded = false;
        this.placementId = placementId;
        OptCacheContext instance = OptCacheContext.getInstance();
        LoadErrorHandler loadErrorHandler = new LoadErrorHandler(this, placementId);
        if (placementId != null) {
            synchronized (instance.lock) {
                instance.handlers.put(placementId, loadErrorHandler);
            }
        }
    }

    @Override
    public final void requestBidding(ads.loader.AdRequestParams adMessage) {
        // With no session in flight the bidding message is dropped; setParams drops its params the
        // same way.
        MainAdLoader session = this.request;
        if (session != null) {
            AdLoadListener completion = session.completion;
            if (completion != null) {
                completion.onConfigLoaded(adMessage);
            }
        }
    }

    @Override
    public final boolean isAutoLoad() {
        return this.autoLoad;
    }

    @Override
    public final boolean isLoading() {
        return this.loading.get();
    }

    @Override
    public final void cancelLoad() {
        RunnableScheduledFuture runnableScheduledFuture = this.retryTask;
        if (runnableScheduledFuture != null) {
            TaskExecutor.cancelTask(runnableScheduledFuture);
            this.retryTask = null;
        }
        // Clears this loader's flag and the session's own flag, then detaches the session, so a
        // later load can start a fresh one.
        this.loading.set(false);
        MainAdLoader session = this.request;
        if (session != null) {
            session.loading.set(false);
            this.request = null;
        }
    }

    @Override
    public final void destroy() {
        // Later loads wrap a null listener, so their results are not forwarded to any caller.
        this.listener = null;
        this.loading.set(false);
    }

    @Override
    public final void setParams(AdRequestParams adRequestParams) {
        MainAdLoader session = this.request;
        if (session != null) {
            AdLoadListener completion = session.completion;
            if (completion != null) {
                completion.onSettingsLoaded(adRequestParams);
            }
        }
    }

    @Override
    public final void load(boolean z10) {
        if (this.loading.compareAndSet(false, true)) {
            TaskExecutor.execute(new BannerLoadTask(this, 0));
        }
    }

    @Override
    public final void startAutoLoad(boolean autoLoad, OptAdLoadListener optAdLoadListener) {
        this.autoLoad = autoLoad;
        // The flag and listener are stored before load so that the task it queues reads the new
        // values.
        this.listener = optAdLoadListener;
        load(false);
    }

    @Override
    public final boolean isLoadComplete() {
        return this.loadComplete.get();
    }

    @Override
    public final void stopAutoLoad() {
        // autoLoad is cleared before cancelLoad, so an onAdLoadEnd arriving afterwards schedules
        // no retry and LoadErrorHandler returns false.
        this.autoLoad = false;
        cancelLoad();
    }
}
