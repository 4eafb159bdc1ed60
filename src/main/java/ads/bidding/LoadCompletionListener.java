/*
 * Client-round listener for a LoadGate. When the client round ends empty, it marks the second
 * source done and opens the gate with its collected results once every started source has
 * finished.
 */
package ads.bidding;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.Callback2;
import app.callback.LoadGate;

public final class LoadCompletionListener implements Callback2 {

    public final LoadGate callback;

    public LoadCompletionListener(LoadGate callback) {
        this.callback = callback;
    }

    @Override
    public final void onEmpty() {
        LoadGate gate = this.callback;
        AtomicBoolean secondDone = gate.secondDone;
        boolean allDone = true;
        // Marked before the check, so a server round that finishes at the same moment can see this
        // one as done.
        secondDone.set(true);
        // the gate opens only once every enabled bid source has finished
        synchronized (gate) {
            // A source whose ready flag is false counts as finished. With only the client round
            // started, this call alone opens the gate.
            boolean firstFinished = gate.firstReady.get() ? gate.firstDone.get() : true;
            boolean secondFinished = gate.secondReady.get() ? gate.secondDone.get() : true;
            if (!firstFinished || !secondFinished) {
                allDone = false;
            }
        }

        if (allDone) {
            gate.onGateOpen(gate.results);
        }
    }
}
