package autoload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import adrequest.AdRequestParams;

/**
 * Contract of a placement loader: one load in flight at a time, with optional auto-reload.
 */
public interface AdLoader2 extends ads.loader.AdLoader2 {
    boolean isAutoLoad();

    boolean isLoading();

    void cancelLoad();

    boolean isLoadComplete();

    /**
     * A loader is ready for a bid once its load has completed.
     */
    @Override
    default boolean isReady() {
        return isLoadComplete();
    }

    void load(boolean instanceLoad);

    void startAutoLoad(boolean autoLoad, @Nullable OptAdLoadListener listener);

    void stopAutoLoad();

    void destroy();

    void setParams(@Nullable AdRequestParams params);

    void requestBidding(@NonNull ads.loader.AdRequestParams params);
}
