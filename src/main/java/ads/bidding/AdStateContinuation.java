/*
 * Resume state object for AdManager.loadNextCandidate. Unlike its siblings it stores the resumed
 * value in fu, not result, then sets the sign bit of label and re-enters loadNextCandidate with
 * itself.
 */
package ads.bidding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdStateContinuation extends ContinuationImpl {

    public Object result;
    public AdCandidate ts;
    public AdCandidate service;
    public final AdManager this$0;
    public Object fu;
    public int label;

    public AdStateContinuation(AdManager owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.fu = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadNextCandidate(this);
    }
}
