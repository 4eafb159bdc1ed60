/*
 * Two-argument suspend lambda bound to an ad entry, a BiddingWaterfall, an error code and a
 * message. When run, it passes the code and message to the holder's adContext.setError. It never
 * suspends and always completes with Unit.
 */
package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.loader2.AdLoader2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorReportAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int code;
    public final BiddingWaterfall holder;
    public final OptAdInfoInner adInfo;
    public final String message;

    public ErrorReportAction(OptAdInfoInner adInfo, BiddingWaterfall holder, int code, String message, Continuation completion) {
        super(2, completion);
        this.adInfo = adInfo;
        this.holder = holder;
        this.code = code;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy carries the same code and message, so every launch reports identical values.
        int code = this.code;
        String message = this.message;
        return new ErrorReportAction(this.adInfo, this.holder, code, message, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorReportAction) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any error is reported.
        ResultKt.throwOnFailure(result);
        OptAdInfoInner adInfo = this.adInfo;
        // Nothing is reported when the entry or the holder's adContext is null.
        if (adInfo != null) {
            AdLoader2 adContext = this.holder.adContext;
            if (adContext != null) {
                adContext.setError(this.code, this.message);
            }
        }

        return Unit.INSTANCE;
    }
}
