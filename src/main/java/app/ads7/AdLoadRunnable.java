/*
 * Runnable that, for one placement, hands an AdLoadFailureTask to the shared TaskScheduler, so the
 * listener hears the outcome through that task rather than from run itself.
 */
package app.ads7;

import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;

import app.ads4.AdsContextHolder;

import task.Task2;
import scheduler.TaskScheduler;

public final class AdLoadRunnable implements Runnable {
	public final AdPlacement request;
	public final boolean forceRefresh;
	public final OptAdLoadListener listener;

	public AdLoadRunnable(AdPlacement request, boolean forceRefresh, OptAdLoadListener listener){
		this.request = request;
		this.forceRefresh = forceRefresh;
		this.listener = listener;
	}

	@Override
	public final void run() {
		AdCacheManager cacheManager = AdCacheManager.getInstance();
		// request must be non-null; a null one throws NullPointerException here, before anything
		// is scheduled.
		String placementId = request.placementId;
		AdsContextHolder.getInstance().getAppContext();

		TaskScheduler improvedScheduler = TaskScheduler.getInstance();
		Task2 task = new AdLoadFailureTask(cacheManager, placementId, listener, forceRefresh);
		improvedScheduler.schedule(task);
	}

}
