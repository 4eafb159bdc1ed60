/*
 * Starts loading an AdMob app-open ad for one ad unit on behalf of an AppOpenAdManager. invoke
 * builds a fresh instance through create and runs invokeSuspend at once. invokeSuspend builds a
 * request from the manager's ecpmText and hands AppOpenAd.load a callback tied to the same manager
 * and unit id. The load outcome arrives later through that callback, not through this coroutine's
 * return value.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AppOpenLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpenAdManager owner;
    public final String adUnitId;
    public final Context context;

    public AppOpenLoadCoroutine(AppOpenAdManager owner, String adUnitId, Context context, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, because the body needs only the captured manager, unit id
        // and context.
        return new AppOpenLoadCoroutine(this.owner, this.adUnitId, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AppOpenLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppOpenAdManager appOpenAdManager = this.owner;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Any throwable from building the request or starting the load is turned into a -2006
        // error report on the manager, so such a failure does not leave the coroutine.
        try {
            AtomicBoolean atomicBoolean = AdUtils.initialized;
            // The request uses the manager's ecpmText as it stands when the coroutine runs, not
            // when it was created.
            AdRequest adRequest = AdUtils.createBasicAdRequest(appOpenAdManager.ecpmText);
            Context context = this.context;
            String str = this.adUnitId;
            AppOpenAd.load(context, str, adRequest, new AppOpenLoadCallback(appOpenAdManager, str));
        } catch (Throwable unused) {
            appOpenAdManager.reportError(-2006, "load exception");
        }
        return Unit.INSTANCE;
    }
}
