/*
 * Runnable that reports a failed load because no config is available. It keeps only the listener
 * and drops the manager, placement id and gather flag it is given.
 */
package ads.loader;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;


public final class NoConfigLoadCallback implements Runnable {

    public final OptAdLoadListener listener;

    public NoConfigLoadCallback(AdCacheManager adCacheManager, String str, OptAdLoadListener optAdLoadListener, boolean supportGatherItems) {
        this.listener = optAdLoadListener;
    }

    @Override
    public final void run() {
        OptAdLoadListener optAdLoadListener = this.listener;
        // A null listener makes run() a no-op.
        if (optAdLoadListener != null) {
            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
            // Reports STATUS_FAILED with no ad and an ERROR_LOAD_NO_CONFIG error built from the
            // enum's code, 0 and its message.
            optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
        }
    }
}
