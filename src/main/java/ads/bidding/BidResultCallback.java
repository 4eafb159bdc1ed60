/*
 * Bridges a LoadGate to a coroutine. When the gate opens, the collected result map is passed to
 * resumeWith of the stored continuation, which resumes the suspended caller with that map.
 */
package ads.bidding;

import android.util.LongSparseArray;

import app.callback.LoadGate;
import kotlin.Result;
import kotlin.coroutines.Continuation;

public final class BidResultCallback extends LoadGate {

    public final Continuation continuation;

    public BidResultCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onGateOpen(LongSparseArray collectedResult) {
        Continuation c = this.continuation;
        Result.Companion resultCompanion = Result.Companion;
        c.resumeWith(collectedResult);
    }
}
