/*
 * Waits for up to two parts before handing collected bid results to onGateOpen. collectResults
 * merges the given results into the shared array, marks the first part done, then under the gate's
 * lock checks both parts: a part must be done only if its ready flag is set. For example,
 * firstReady true and secondReady false opens at once; secondReady true with secondDone still
 * false keeps it shut. Every call that finds both conditions met calls onGateOpen again.
 */
package app.callback;

import android.util.LongSparseArray;

import bid.BidInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoadGate {
    public final AtomicBoolean firstReady = new AtomicBoolean(false);
    public final AtomicBoolean secondReady = new AtomicBoolean(false);
    public final AtomicBoolean firstDone = new AtomicBoolean(false);
    public final AtomicBoolean secondDone = new AtomicBoolean(false);
    public final LongSparseArray<BidInfo> results = new LongSparseArray<>();

    public abstract void onGateOpen(LongSparseArray<BidInfo> results);

    public final void collectResults(LongSparseArray<BidInfo> values) {
        boolean canOpen = false;
        // Keys already present are overwritten with the newer BidInfo.
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                results.put(values.keyAt(i), values.valueAt(i));
            }
        }
        firstDone.set(true);
        synchronized (this) {
            // a part whose ready flag is not set does not hold the gate back
            boolean state1 = firstReady.get() ? firstDone.get() : true;
            boolean state2 = secondReady.get() ? secondDone.get() : true;
            if (state1 && state2) {
                canOpen = true;
            }
        }
        if (canOpen) {
            onGateOpen(results);
        }
    }
}
