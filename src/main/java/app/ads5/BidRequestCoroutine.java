/*
 * Runs one ad fetch as a coroutine body. The captured values are fixed at construction, and create
 * copies them into a fresh instance bound to a scope. invokeSuspend then fetches an ad from the
 * TopOn platform and passes the ad, or null, to the callback. Only a fetched ad is followed by an
 * event report carrying the placement, source id, price and bidding flag.
 */
package app.ads5;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ads.report.AdEventReporter;
import app.sdk.AdData;
import app.sdk.AdGateway;
import app.sdk.AdPlatform;
import app.sdk.AdType;

public final class BidRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    final Object $context;
    final boolean $isBidding;
    final double $price;
    final Function1 $callback;
    final String $placementId;
    final int $sourceId;
    final AdType $request;
    public Object scope;

    public BidRequestCoroutine(Object obj, AdType adType, Function1 function1, String str, int i, double d, boolean z, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.$context = obj;
        this.$request = adType;
        this.$callback = function1;
        this.$placementId = str;
        this.$sourceId = i;
        this.$price = d;
        this.$isBidding = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Object obj2 = this.$context;
        final AdType adType = this.$request;
        final Function1 function1 = this.$callback;
        final String str = this.$placementId;
        final int i = this.$sourceId;
        final double d = this.$price;
        final boolean z = this.$isBidding;
        BidRequestCoroutine bidRequestCoroutine = new BidRequestCoroutine(obj2, adType, function1, str, i, d, z, continuation);
        bidRequestCoroutine.scope = obj;
        return bidRequestCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh coroutine before invokeSuspend runs, so this instance is never
        // resumed itself. Unit is the first resume value.
        return ((BidRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result. The body has no suspension point, so it
        // finishes in one call and returns Unit.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Lazy lazy = AdGateway.sdkApi;
        AdData adDataFetchAd = AdGateway.fetchAd(this.$context, AdPlatform.PLATFORM_TOPON, this.$request);
        if (adDataFetchAd != null) {
            // The callback runs before the report, so an exception thrown by the callback skips
            // the report.
            this.$callback.invoke(adDataFetchAd);
            AdEventReporter.reportAdEvent(adDataFetchAd, this.$placementId, this.$request.typeId, 26, new Integer(this.$sourceId), new Double(this.$price), Boolean.valueOf(this.$isBidding));
        } else {
            this.$callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
