/*
 * Runs one rewarded-video load for a RewardVideoAd in a coroutine. The bid flag, the ad and the
 * placement id are captured at construction, and create copies them onto each new continuation;
 * invoke runs the copy's invokeSuspend directly. The handlers are found through the ad's
 * videoHandler, an InterstitialListenerAdapter. Its owner field supplies the bid handler and its
 * handler field supplies the plain one.
 */
package ads.adapter;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadRewardVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $isBid;
    public final String $placementId;
    public final RewardVideoAd this$0;

    public LoadRewardVideoCoroutine(boolean isBid, RewardVideoAd rewardVideoAd, String placementId, Continuation continuation) {
        super(2, continuation);
        this.$isBid = isBid;
        this.this$0 = rewardVideoAd;
        this.$placementId = placementId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadRewardVideoCoroutine(this.$isBid, this.this$0, this.$placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadRewardVideoCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean isBid = this.$isBid;
        RewardVideoAd rewardVideoAd = this.this$0;
        MBBidRewardVideoHandler mBBidRewardVideoHandler = null;
        MBRewardVideoHandler mBRewardVideoHandler = null;
        if (isBid) {
            // A null videoHandler leaves the bid handler null, so the bid load is skipped without
            // error.
            InterstitialListenerAdapter interstitialListenerAdapter = rewardVideoAd.videoHandler;
            if (interstitialListenerAdapter != null) {
                // The cast assumes owner holds an MBBidRewardVideoHandler whenever the load is by
                // bid.
                mBBidRewardVideoHandler = (MBBidRewardVideoHandler) interstitialListenerAdapter.owner;
            }
            if (mBBidRewardVideoHandler != null) {
                mBBidRewardVideoHandler.loadFromBid(this.$placementId);
            }
        } else {
            InterstitialListenerAdapter interstitialListenerAdapter2 = rewardVideoAd.videoHandler;
            if (interstitialListenerAdapter2 != null) {
                // The plain path casts the handler field and calls load(), which takes no
                // placement id.
                mBRewardVideoHandler = (MBRewardVideoHandler) interstitialListenerAdapter2.handler;
            }
            if (mBRewardVideoHandler != null) {
                mBRewardVideoHandler.load();
            }
        }
        return Unit.INSTANCE;
    }
}
