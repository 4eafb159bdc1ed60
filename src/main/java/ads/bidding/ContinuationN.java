/*
 * Resume state object for AdManager.checkCanLoad. It stores the resumed value, sets only the sign
 * bit of label, and re-enters checkCanLoad with null and this object.
 */
package ads.bidding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationN extends ContinuationImpl {

    public Object result;
    public final AdManager this$0;
    public int label;

    public ContinuationN(AdManager owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkCanLoad(null, this);
    }
}
