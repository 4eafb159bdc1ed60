/*
 * Starts, stops and resets automatic ad loading across seven separate loader registries, each
 * reached through its own singleton. Start and stop walk every registry's map of AdLoader2 entries
 * and act only on non-null loaders whose isAutoLoad() is true, while reset flushes one cache and
 * refreshes another. Start and reset do their work only when AdAppManager holds an sdkConfig, but
 * stop runs regardless. All three methods are static synchronized on the same class object, so
 * they never overlap with one another, and each catches every Throwable, prints it and returns
 * normally.
 */
package com.jalvator.ads.optAdApi.helper;

import adsdk.AdAppManager;

import java.util.Map;

import ads.load.AdLoaderRegistry;

import autoload.AdLoader2;

import ads.cache.AdCache2;

import ads3.AdLoaderManager;

import app.ad.control.AdLoaderCache;

import app.ads7.AdCacheManager;

public class OptLoaderHelper {

    /**
     * 重置广告加载和缓存
     */
    public static synchronized void resetAllAutoLoader() {
        // The whole body sits in one try, so an exception from any getInstance, flush or refresh
        // call ends the reset early and is only printed, and callers get no signal of failure.
        try {
            // Reset proceeds only once the SDK configuration has been set on AdAppManager, and
            // without it nothing is flushed.
            if (AdAppManager.getInstance().sdkConfig != null) {
                // 获取各加载管理器实例
                AdCache2.getInstance();
                // The getInstance results here are discarded, so these calls matter only for any
                // side effect of obtaining each instance before the two caches below are cleared.
                AdAppManager.getInstance();
                AdLoaderManager.getInstance();
                AdAppManager.getInstance();
                AdLoaderCache.getInstance();
                AdAppManager.getInstance();
                AdLoaderRegistry.getInstance();
                AdAppManager.getInstance();
                app.ads6.AdCache2.getInstance();
                AdAppManager.getInstance();

                // The flush runs before the refresh, and if the flush throws, the refresh is
                // skipped because both share the outer try.
                AdCacheManager.getInstance().flushEntries();
                ads.loader.AdCacheManager.getInstance().refresh();
            } else {
                if (AdAppManager.getInstance().sdkConfig != null && AdAppManager.getInstance().sdkConfig.getAssistCallback() != null) {
                    AdAppManager.getInstance().sdkConfig.getAssistCallback().reInitSdk();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 开启自动加载和缓存
     */
    public static synchronized void startAllAutoLoader() {
        // One try covers all seven loops, so a failure in any registry skips every registry after
        // it. That includes a ClassCastException from a map value that is not an AdLoader2.
        try {
            if (AdAppManager.getInstance().sdkConfig != null) {

                // The loaders field is cast unchecked to a map of AdLoader2, so the element type
                // is only verified as each value is read. Registries are visited in this fixed
                // order, and within each one the map's own iteration order decides which loader
                // starts first.
                for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdCache2.getInstance().loaders).entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    // load(true) is called only for loaders flagged for auto-load, and null
                    // entries and manual loaders are left untouched.
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

                for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdLoaderManager.getInstance().loaders).entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

                for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdLoaderCache.getInstance().loaders).entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

                for (Map.Entry<String, AdLoader2> entry : AdLoaderRegistry.getInstance().loaders.entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

                for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) app.ads6.AdCache2.getInstance().loaders).entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

                // This registry keeps its loaders in adMap and the last one in entries rather than
                // loaders, but both are handled the same way as the others.
                for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdCacheManager.getInstance().adMap).entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

                for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) ads.loader.AdCacheManager.getInstance().entries).entrySet()) {
                    AdLoader2 loader2 = entry.getValue();
                    if (loader2 != null && loader2.isAutoLoad()) {
                        loader2.load(true);
                    }
                }

            } else {
                if (AdAppManager.getInstance().sdkConfig != null && AdAppManager.getInstance().sdkConfig.getAssistCallback() != null) {
                    AdAppManager.getInstance().sdkConfig.getAssistCallback().reInitSdk();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 停止自动加载和缓存
     */
    public static synchronized void stopAllAutoLoader() {
        // Unlike start and reset, stopping does not check sdkConfig, so it walks the registries
        // even before configuration. As with start, one exception ends the remaining loops.
        try {
            for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdCache2.getInstance().loaders).entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                // This uses the same isAutoLoad filter as start, so the same set of loaders is
                // addressed as long as their auto-load flags are unchanged.
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }

            for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdLoaderManager.getInstance().loaders).entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }

            for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdLoaderCache.getInstance().loaders).entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }


            for (Map.Entry<String, AdLoader2> entry : AdLoaderRegistry.getInstance().loaders.entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }

            for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) app.ads6.AdCache2.getInstance().loaders).entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }

            for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) AdCacheManager.getInstance().adMap).entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }

            for (Map.Entry<String, AdLoader2> entry : ((Map<String, AdLoader2>) ads.loader.AdCacheManager.getInstance().entries).entrySet()) {
                AdLoader2 loader2 = entry.getValue();
                if (loader2 != null && loader2.isAutoLoad()) {
                    loader2.stopAutoLoad();
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
