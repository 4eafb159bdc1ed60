/*
 * Manages loading for one placement id. load lets only one run start at a time through an atomic
 * flag and queues the work on the executor. In auto-load mode, PlacementLoadListener schedules the
 * next load after each one ends. The constructor registers a LoadTrigger under the id in
 * PlacementCacheGroup so it can restart loading, and destroy removes it.
 */
package ad.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import java.util.HashMap;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.bidding.AdLoadListener;
import autoload.AdLoader2;
import adrequest.AdRequestParams;
import adcache.PlacementCacheGroup;
import app.ads.loader2.ExpressAdLoader;
import ads.activity.TaskExecutor;

public final class PlacementLoader implements AdLoader2 {

    public final String placementId;
    /**
     * True from load until cancelLoad or the end callback clears it; load calls made in between
     * are ignored.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean loadComplete = new AtomicBoolean(false);
    @Nullable
    public volatile OptAdLoadListener listener;
    public volatile ExpressAdLoader adRequest;
    /**
     * Auto-reload scheduled after a load ends; cancelLoad cancels it.
     */
    public volatile RunnableScheduledFuture retryFuture;

    public volatile boolean autoLoad;
    /**
     * Set on any successful instance; it chooses the 5 s retry delay over the 20 s one.
     */
    public volatile boolean instanceLoaded = false;

    public PlacementLoader(String placementId) {
        new HashMap<>();
        this.placementId = placementId;
        PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
        LoadTrigger trigger = new LoadTrigger(this, placementId);
        // A null id skips registration, and destroy then skips removal as well.
        if (placementId != null) {
            synchronized (cacheGroup.lock) {
                cacheGroup.triggers.put(placementId, trigger);
            }
        }
    }

    @Override
    public boolean isAutoLoad() {
        return autoLoad;
    }

    @Override
    public boolean isLoading() {
        return loading.get();
    }

    @Override
    public void cancelLoad() {
        if (retryFuture != null) {
            TaskExecutor.cancelTask(retryFuture);
            retryFuture = null;
        }
        loading.set(false);

        if (adRequest != null) {
            adRequest.loading.set(false);
            adRequest = null;
        }
    }

    @Override
    public boolean isLoadComplete() {
        return loadComplete.get();
    }

    @Override
    public void load(boolean instanceLoad) {
        // The atomic compareAndSet means concurrent callers start at most one run.
        if (!loading.compareAndSet(false, true)) return;

        TaskExecutor.execute(new androidx.viewpager2.adapter.PlacementLoadRunnable(this, 3));
    }

    @Override
    public void startAutoLoad(boolean autoLoad, @Nullable OptAdLoadListener listener) {
        this.autoLoad = autoLoad;
        this.listener = listener;
        load(false);
    }

    @Override
    public void stopAutoLoad() {
        // Turning auto-load off first stops a later end callback from rescheduling.
        this.autoLoad = false;
        cancelLoad();
    }

    @Override
    public void destroy() {
        listener = null;

        cancelLoad();
        if (placementId != null) {
            PlacementCacheGroup cacheGroup = PlacementCacheGroup.getInstance();
            synchronized (cacheGroup.lock) {
                cacheGroup.triggers.remove(placementId);
            }
        }
    }

    @Override
    public void setParams(@Nullable AdRequestParams params) {
        // Without an active request the settings are dropped, not kept for the next load.
        if (adRequest != null) {
            AdLoadListener bidCallback = adRequest.completion;
            if (bidCallback != null) bidCallback.onSettingsLoaded(params);
        }
    }

    @Override
    public void requestBidding(@NonNull ads.loader.AdRequestParams adMessage) {
        // As in setParams, this is ignored when no request is active or the request has no
        // completion listener.
        if (adRequest != null) {
            AdLoadListener bidCallback = adRequest.completion;
            if (bidCallback != null) bidCallback.onConfigLoaded(adMessage);
        }
    }
}
