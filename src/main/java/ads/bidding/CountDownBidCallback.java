/*
 * LoadGate that turns a finished bid round into the holder's ranked list. Bid info from the
 * results is copied onto the candidate entries. Entries that hold bid info are mapped to their
 * AdCandidate in holder.bidCandidates and sorted by real ecpm, highest first. That list replaces
 * output, which becomes holder.loadedAds, and the top value updates highestEcpm. The latch is
 * counted down last, so a thread waiting on it sees the updated holder.
 */
package ads.bidding;

import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CountDownLatch;

import app.callback.LoadGate;
import bid.BidInfo;

public final class CountDownBidCallback extends LoadGate {

    public final BiddingWaterfall holder;
    public final ArrayList candidates;
    public final ArrayList output;
    public final CountDownLatch latch;

    public CountDownBidCallback(ArrayList candidates, ArrayList output, BiddingWaterfall holder, CountDownLatch latch) {
        this.candidates = candidates;
        this.output = output;
        this.holder = holder;
        this.latch = latch;
    }

    @Override
    public final void onGateOpen(LongSparseArray results) {
        // the latch is released on every path, including failures
        try {
            // A null map counts as empty, so no entry gains new bid info.
            if (results == null) {
                results = new LongSparseArray<>();
            }

            ArrayList candidates = this.candidates;
            for (OptAdInfoInner inner : (ArrayList<OptAdInfoInner>) candidates) {
                BidInfo bidInfo = (BidInfo) results.get(inner.getInstanceId());
                if (bidInfo != null) {
                    // Entries without a result keep earlier bid info, so they still count as
                    // bidded below.
                    inner.setBidInfo(bidInfo);
                }
            }

            ArrayList bidded = new ArrayList<>();
            for (Object candidate : candidates) {
                if (((OptAdInfoInner) candidate).getBidInfo() != null) {
                    bidded.add(candidate);
                }
            }

            ArrayList matched = new ArrayList<>(bidded.size());
            nextBid:
            for (Object bid : bidded) {
                OptAdInfoInner inner = (OptAdInfoInner) bid;
                // Matching is by identity on adInfo. An entry with no wrapping AdCandidate throws
                // NoSuchElementException, which skips the list update but still reaches the
                // countdown.
                for (Object candidate : holder.bidCandidates) {
                    if (((AdCandidate) candidate).adInfo == inner) {
                        matched.add((AdCandidate) candidate);
                        continue nextBid;
                    }
                }
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            // Mode 1 orders by real ecpm, highest first.
            List sorted = kotlin.collections.CollectionsKt.sortedWith(matched, new EcpmDescComparator(1));
            ArrayList output = this.output;
            // The same list object is cleared and refilled, so anyone holding output sees the new
            // order.
            output.clear();
            output.addAll(sorted);
            holder.loadedAds = output;
            // With no bidded entries, highestEcpm keeps its previous value.
            if (!sorted.isEmpty()) {
                holder.highestEcpm = ((AdCandidate) sorted.get(0)).adInfo.getRealEcpm();
            }
        } finally {
            latch.countDown();
        }
    }
}
