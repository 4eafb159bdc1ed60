package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.loader2.AdLoader2;

/**
 * Coroutine block bound to an ad and a waterfall. create copies both into a fresh instance.
 */
public final class DismissAction extends vk.i implements Function2 {

    public final BiddingWaterfall holder;
    public final OptAdInfoInner adInfo;

    public DismissAction(OptAdInfoInner adInfo, BiddingWaterfall holder, tk.c_2 completion) {
        super(2, completion);
        this.adInfo = adInfo;
        this.holder = holder;
    }

    @Override
    public final tk.c_2 create(Object value, tk.c_2 completion) {
        return new DismissAction(this.adInfo, this.holder, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissAction) this.create((xn.j0_2) scope, (tk.c_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        uk.a suspended = uk.a.COROUTINE_SUSPENDED;
        pk.j.b(result);
        OptAdInfoInner adInfo = this.adInfo;
        // Returns Unit whether or not an ad is present.
        if (adInfo != null) {
            AdLoader2 adContext = this.holder.adContext;
        }

        return Unit.INSTANCE;
    }
}
