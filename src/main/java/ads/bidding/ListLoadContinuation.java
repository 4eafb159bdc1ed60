/*
 * Resume state object for AdManager.resolveBidResults. It stores the resumed value, sets only the
 * sign bit of label, and re-enters resolveBidResults with null and this object.
 */
package ads.bidding;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListLoadContinuation extends ContinuationImpl {

    public Object result;
    public AdManager together;
    public final AdManager this$0;
    public List list;
    public int label;

    public ListLoadContinuation(AdManager owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveBidResults(null, this);
    }
}
