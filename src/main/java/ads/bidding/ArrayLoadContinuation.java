/*
 * Resume state object for AdBidLoader.loadBiddedAds, with the step number held in establish rather
 * than label. invokeSuspend saves the value, sets only the sign bit of establish and calls
 * loadBiddedAds with null, null and 0 and this object.
 */
package ads.bidding;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArrayLoadContinuation extends ContinuationImpl {
    public ArrayList labels;
    public Object result;
    public final AdBidLoader state;
    public int establish;

    public ArrayLoadContinuation(AdBidLoader machine, ContinuationImpl continuation) {
        super(continuation);
        this.state = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.establish |= Integer.MIN_VALUE;
        return state.loadBiddedAds(null, null, 0, this);
    }
}
