package ads.bidding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {

    public Object result;
    public AdManager together;
    public final AdManager this$0;
    public int label;

    public LoadStateContinuation(AdManager owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set, and the lower bits keep their value. It then re-enters
        // loadPlatform22Candidate with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPlatform22Candidate(this);
    }
}
