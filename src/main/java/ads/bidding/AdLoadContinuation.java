/*
 * Resume state object for AdManager.loadIfNeeded. invokeSuspend stores the resumed value in
 * result, sets only the sign bit of label so the lower bits keep the saved step, and re-enters
 * loadIfNeeded with this same object.
 */
package ads.bidding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdLoadContinuation extends ContinuationImpl {

    public AdCandidate service;
    public Object result;
    public AdManager together;
    public AdCandidate ts;
    public final AdManager this$0;
    public int label;

    public AdLoadContinuation(AdManager owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadIfNeeded(this);
    }
}
