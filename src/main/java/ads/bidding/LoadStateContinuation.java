package ads.bidding;

public final class LoadStateContinuation extends vk.d_2 {

    public Object result;
    public AdManager together;
    public final AdManager this$0;
    public int label;

    public LoadStateContinuation(AdManager owner, vk.d_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set, and the lower bits keep their value. It then re-enters
        // loadBiddingAd with this same object.
        this.label |= Integer.MIN_VALUE;
        return AdManager.loadBiddingAd(this.this$0, this);
    }
}
