/*
 * Packs three short background tasks into one coroutine class, chosen by kind. Kind 0 initialises
 * the ads SDK and tells an InitCallbackBridge the outcome. Kind 1 destroys the PAGBannerAd held by
 * a PagBannerAdapter. Any other kind runs the load task of an AdManager's AdLoader2. create and
 * invoke rebuild an instance with the same target and kind, casting the target to the type that
 * kind expects, so a target of the wrong type fails there with a ClassCastException. None of the
 * tasks suspend.
 */
package app.ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import ads.bidding.AdManager;
import ads.mediation.InitCallbackBridge;
import ads.pangle.PagBannerAdapter;
import app.ads.loader2.AdLoader2;
import app.ads4.AdsContextHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Each switch treats every value other than 0 and 1 as the AdManager task.
     */
    public final int kind;
    public final Object target;

    public TaskCoroutine(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new TaskCoroutine((InitCallbackBridge) this.target, continuation, 0);
            case 1:
                return new TaskCoroutine((PagBannerAdapter) this.target, continuation, 1);
            default:
                return new TaskCoroutine((AdManager) this.target, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds the new instance directly instead of going through create. The scope is
        // cast but not kept, since no task reads it.
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                return new TaskCoroutine((InitCallbackBridge) this.target, continuation, 0).invokeSuspend(Unit.INSTANCE);
            case 1:
                return new TaskCoroutine((PagBannerAdapter) this.target, continuation, 1).invokeSuspend(Unit.INSTANCE);
            default:
                return new TaskCoroutine((AdManager) this.target, continuation, 2).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                InitCallbackBridge initCallbackBridge = (InitCallbackBridge) target;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                try {
                    // Without an app context, initialisation is skipped and the bridge gets a
                    // failure message instead of success.
                    Context appContext = AdsContextHolder.getInstance().getAppContext();
                    if (appContext != null) {
                        AdUtils.initAds(appContext);
                        // Success is reported only after initAds returns. If it throws, the catch
                        // reports failure instead.
                        initCallbackBridge.onInitSuccess();
                    } else {
                        initCallbackBridge.onInitFailed("init error by context is null");
                    }
                } catch (Throwable th) {
                    String message = th.getMessage();
                    // A throwable with no message is reported with the generic "init error" text.
                    if (message == null) {
                        message = "init error";
                    }
                    initCallbackBridge.onInitFailed(message);
                }
                return Unit.INSTANCE;
            case 1:
                PagBannerAdapter pagBannerAdapter = (PagBannerAdapter) target;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                try {
                    PAGBannerAd bannerAd = pagBannerAdapter.bannerAd;
                    // A missing banner skips destroy, and the field is still cleared below.
                    if (bannerAd != null) {
                        bannerAd.destroy();
                    }
                } catch (Throwable th2) {
                    // If destroy throws, the trace is printed and the field cleared in finally, so
                    // it is nulled even if printing fails.
                    try {
                        th2.printStackTrace();
                    } finally {
                        pagBannerAdapter.bannerAd = null;
                    }
                }
                // Clearing here covers the normal path too, so after this task the adapter never
                // holds a banner reference.
                pagBannerAdapter.bannerAd = null;
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The AdManager's adContext is read when the task runs.
                AdLoader2 adloader2 = ((AdManager) target).adContext;
                // A manager with no adContext makes this task do nothing.
                if (adloader2 != null) {
                    adloader2.runLoadTask();
                }
                return Unit.INSTANCE;
        }
    }
}
