package ads.bidding;

import android.util.LongSparseArray;

import app.callback.LoadGate;

/**
 * Once opened, this gate passes the collected result map straight to the waiting continuation.
 */
public final class BidResultCallback extends LoadGate {

    public final tk.e_2 continuation;

    public BidResultCallback(tk.e_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onGateOpen(LongSparseArray collectedResult) {
        tk.e_2 c = this.continuation;
        pk.i.a resultCompanion = pk.i.u;
        c.resumeWith(collectedResult);
    }
}
