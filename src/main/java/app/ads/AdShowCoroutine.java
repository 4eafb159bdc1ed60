/*
 * Turns a raw platform ad object into AdData through AdGateway, passes the result to a
 * BlockedAdHandler, and logs an ad event when an ad was obtained. create copies the captured ad,
 * type, callback, position string, source and scene id into a fresh instance and stores the scope
 * in result, and invoke then runs invokeSuspend on that instance at once. The body never suspends,
 * so the Unit it returns marks completion.
 */
package app.ads;

import app.ads.report.AdEventReporter;
import app.sdk.AdData;
import app.sdk.AdGateway;
import app.sdk.AdPlatform;
import app.sdk.AdType;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final Object rawAd;
    public final AdType adType;
    public final BlockedAdHandler callBack;
    public final String $adPositionStr;
    public final int $adSource;
    public final double $sceneId;

    public AdShowCoroutine(Object rawAd, AdType adType, BlockedAdHandler blockedAdHandler, String adPositionStr, int adSource, double sceneId, Continuation continuation) {
        super(2, continuation);
        this.rawAd = rawAd;
        this.adType = adType;
        this.callBack = blockedAdHandler;
        this.$adPositionStr = adPositionStr;
        this.$adSource = adSource;
        this.$sceneId = sceneId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AdShowCoroutine adShowCoroutine = new AdShowCoroutine(this.rawAd, this.adType, this.callBack, this.$adPositionStr, this.$adSource, this.$sceneId, continuation);
        // The scope passed to create is kept in result, where invokeSuspend reads it back as a
        // CoroutineScope.
        adShowCoroutine.result = value;
        return adShowCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AdShowCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        Lazy lazyDelegate = AdGateway.sdkApi;
        AdType adType = this.adType;
        // fetchAd is always called with the AdMob platform, whatever adType is.
        AdData adData = AdGateway.fetchAd(this.rawAd, AdPlatform.PLATFORM_ADMOB, adType);
        if (adData != null) {
            // The handler gets the ad before the event is reported, so its blocking checks and
            // reports run first. On the null branch it is still called, so it can react to a
            // missing ad.
            this.callBack.invoke(adData);
            // The source and scene id are boxed into Integer and Double for the reporter, next to
            // the fixed 4 and false arguments.
            AdEventReporter.reportAdEvent(adData, this.$adPositionStr, adType.typeId, 4, new Integer(this.$adSource), new Double(this.$sceneId), Boolean.FALSE);
        } else {
            this.callBack.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
