package ads.bidding;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CopyListContinuation extends ContinuationImpl {

    public Object result;
    public AdManager together;
    public final AdManager this$0;
    public CopyOnWriteArrayList git;
    public int label;

    public CopyListContinuation(AdManager owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set before re-entering loadBidCache with the owner and this
        // same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBidCache(this);
    }
}
