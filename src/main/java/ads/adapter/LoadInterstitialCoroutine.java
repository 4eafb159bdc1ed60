/*
 * Runs one interstitial load for a MintegralInterstitialAdapter inside a coroutine. The
 * constructor captures the bid flag, the adapter and the placement id. create copies them into a
 * fresh instance bound to a new continuation, and invoke runs that copy's invokeSuspend at once.
 * invokeSuspend reads the adapter's interstitialHandler holder and starts either a bid load or a
 * plain load.
 */
package ads.adapter;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isBid;
    public final String $placementId;
    public final MintegralInterstitialAdapter this$0;

    public LoadInterstitialCoroutine(boolean isBid, MintegralInterstitialAdapter mintegralInterstitialAdapter, String placementId, Continuation continuation) {
        super(2, continuation);
        this.$isBid = isBid;
        this.this$0 = mintegralInterstitialAdapter;
        this.$placementId = placementId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadInterstitialCoroutine(this.$isBid, this.this$0, this.$placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance through create instead of running this one, so each invocation
        // gets its own continuation.
        return ((LoadInterstitialCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result; invoke passes Unit, so a call
        // through invoke goes on to the load.
        ResultKt.throwOnFailure(obj);
        boolean isBid = this.$isBid;
        MBBidNewInterstitialHandler mBBidNewInterstitialHandler = null;
        MintegralInterstitialAdapter mintegralInterstitialAdapter = this.this$0;
        if (isBid) {
            InterstitialHandlerHolder interstitialHandlerHolder = mintegralInterstitialAdapter.interstitialHandler;
            // With a bid, the placement id goes to loadFromBid. A missing holder or bid handler
            // skips the load silently, and no error is reported.
            if (!(interstitialHandlerHolder == null || (mBBidNewInterstitialHandler = interstitialHandlerHolder.bidInterstitialHandler) == null)) {
                mBBidNewInterstitialHandler.loadFromBid(this.$placementId);
            }
        } else {
            InterstitialHandlerHolder interstitialHandlerHolder2 = mintegralInterstitialAdapter.interstitialHandler;
            MBNewInterstitialHandler mBNewInterstitialHandler = interstitialHandlerHolder2 != null ? interstitialHandlerHolder2.interstitialHandler : null;
            if (mBNewInterstitialHandler != null) {
                // The plain path calls load(), which takes no placement id.
                mBNewInterstitialHandler.load();
            }
        }
        return Unit.INSTANCE;
    }
}
