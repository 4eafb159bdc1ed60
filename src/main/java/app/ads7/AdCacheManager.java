/*
 * Holds one process-wide map from placement ids to AdLoader2 entries, reached through getInstance.
 * Flushing walks that map and starts the task scheduler once for each entry whose value is
 * non-null.
 */
package app.ads7;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.ads4.AdsContextHolder;

import autoload.AdLoader2;
import scheduler.TaskScheduler;

/**
 * 缓存管理器
 */
public final class AdCacheManager {

	public static volatile AdCacheManager instance = null;
	public final HashMap adMap;

	public AdCacheManager(){
		this.adMap = new HashMap();
	}

	public static AdCacheManager getInstance(){
		if (instance == null){
			synchronized (AdCacheManager.class){
				if (instance == null){
					instance = new AdCacheManager();
				}
			}
		}
		return instance;
	}

    public final void flushEntries() {
		AdsContextHolder.getInstance().getAppContext();
		Iterator it = adMap.entrySet().iterator();
		while (it.hasNext()){
			// Keys are cast to String and values to AdLoader2, so any other type stored in adMap
			// makes the flush throw ClassCastException.
			Map.Entry entry = (Map.Entry) it.next();
			AdLoader2 adLoader = (AdLoader2) entry.getValue();
			if (adLoader == null){
				continue;
			}
			String placementId = (String) entry.getKey();
			TaskScheduler taskScheduler = TaskScheduler.getInstance();
			TaskScheduler.start();
		}
	}
}
