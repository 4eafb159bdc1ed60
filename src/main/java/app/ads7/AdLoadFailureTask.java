/*
 * Task that reports a failed ad load to a listener, passing no ad info and an error built from the
 * no-config code and message.
 */
package app.ads7;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import task.Task2;

public final class AdLoadFailureTask implements Task2 {

  public final OptAdLoadListener listener;

  /**
   * Only the listener is kept; the cache manager, id and flag are accepted but not stored.
   */
  public AdLoadFailureTask(AdCacheManager cacheManager, final String id, final OptAdLoadListener listener, boolean heightChanged) {
    this.listener = listener;
  }

  @Override
  public final void execute() {
    // A null listener makes execute do nothing.
    if (listener != null) {
      OptAdInfo info = null;
      OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
      OptAdError error = new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg());
      listener.onAdLoadEnd(OptStatus.STATUS_FAILED, info, error);
    }
  }
}
