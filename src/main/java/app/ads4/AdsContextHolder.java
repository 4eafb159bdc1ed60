package app.ads4;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import ads.helper.AdManager;
import ads.lifecycle.TrackerHolder;
import app.core.AdUtils;

import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

import java.lang.ref.SoftReference;
import java.util.Stack;

/**
 * Process-wide holder for ad endpoints, keys and the Application; obtain it through getInstance.
 */
public final class AdsContextHolder {
   public static volatile AdsContextHolder instance;
   public String appKey = "";
   public int appId;
   public String adUrl = "";
   public String adEventUrl = "";
   public String adUrlCurrent = "";
   public SoftReference<Application> appRef = null;
   public Activity topActivity = null;

   /**
    * Reads the Application reflectively from ActivityThread.currentApplication; any failure
    * returns null, logged only when AdUtils.enabled.
    */
   public static Application currentApplication() {
      Application app = null;

      try {
         Object threadObj = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke((Object)null, (Object[])null);
         return (Application) threadObj;
      } catch (Exception e) {
         if (AdUtils.enabled) {
            Log.e("report", "RuntimeUtil:currentApplication:", e);
         }

         return app;
      }
   }

   /**
    * Fallback lookup through AppGlobals.getInitialApplication, also returning null on failure.
    */
   public static Application initialApplication() {
      Application app = null;

      try {
         Object threadObj = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke((Object)null, (Object[])null);
         return (Application) threadObj;
      } catch (Exception e) {
         if (AdUtils.enabled) {
            Log.e("report", "RuntimeUtil:getInitialApplication:", e);
         }

         return app;
      }
   }

   public static AdsContextHolder getInstance() {
      // Double-checked locking; the volatile field keeps other threads from seeing a partly built
      // instance.
      if (instance == null) {
         synchronized(AdsContextHolder.class) {
            if (instance == null) {
               instance = new AdsContextHolder();
            }
         }
      }

      return instance;
   }

   public final Activity getTopActivity() {
      // An explicitly set topActivity wins. Otherwise the last tracked activity is returned, or
      // null when the stack is empty or reading it throws.
      Activity activity = this.topActivity;
      if (activity == null) {
         Stack<Activity> stack = TrackerHolder.tracker.resumedStack;
         Activity act;
         try {
            act = stack.empty() ? null : stack.lastElement();
         } catch (Throwable ignored) {
            act = null;
         }
         return act;
      } else {
         return activity;
      }
   }

   public final Application getApplication() {
      // A soft reference can be cleared under memory pressure, so the Application is re-resolved:
      // currentApplication first, then initialApplication.
      if (this.appRef == null || this.appRef.get() == null) {
         Application application = currentApplication();
         if (application == null) {
            application = initialApplication();
         }

         this.appRef = new SoftReference(application);
      }

      return this.appRef.get();
   }

   /**
    * The same Application context as getAppContext; the ad formats' loaders call it by this name.
    */
   public final Context getContext() {
      return getAppContext();
   }

   public final Context getAppContext() {
      if (this.appRef == null || this.appRef.get() == null) {
         Application application = currentApplication();
         if (application == null) {
            application = initialApplication();
         }

         this.appRef = new SoftReference(application);
      }

      return this.appRef.get().getApplicationContext();
   }

   public final void init(Application application, OptAdSdkConfig config) {
      // Does nothing unless both arguments are non-null. Config URLs fill both the debug and
      // release AdManager slots, so initWithDebug picks the same URLs either way.
      if (application != null && config != null) {
         this.adUrl = config.getAdUrl();
         this.adUrlCurrent = config.getAdUrl();
         String eventUrl = config.getAdEventUrl();
         this.adEventUrl = eventUrl;
         AdManager.debugAdUrl = this.adUrlCurrent;
         AdManager.releaseAdUrl = this.adUrlCurrent;
         AdManager.debugEventUrl = eventUrl;
         AdManager.releaseEventUrl = eventUrl;
         config.getAppIconId();
         config.getAppName();
         this.initWithDebug(application, config.isDebug());
      }
   }

   public final void initWithDebug(Application application, boolean isDebug) {
      if (application == null) {
         return;
      }

      this.appRef = new SoftReference(application);

      // isDebug selects the app id, the key and which AdManager URL pair is used.
      if (isDebug) {
         this.appId = 10075;
         this.appKey = "YOUR_DEBUG_APP_KEY";
         this.adUrl = AdManager.debugAdUrl;
         this.adEventUrl = AdManager.debugEventUrl;
         this.adUrlCurrent = AdManager.debugAdUrl;
      } else {
         this.appId = 20085;
         this.appKey = "YOUR_RELEASE_APP_KEY";
         this.adUrl = AdManager.releaseAdUrl;
         this.adEventUrl = AdManager.releaseEventUrl;
         this.adUrlCurrent = AdManager.releaseAdUrl;
      }

      Context context = application.getApplicationContext();

      // Reads the mobile country code; the value is not used.
      try {
         int mcc = context.getResources().getConfiguration().mcc;
      } catch (Exception ignored) {
      }
   }
}
