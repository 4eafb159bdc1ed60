package ads.bidding

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

/**
 * One load of a round, tracked by ad id. It is a job that completes when its channel does, so
 * the round can wait on all of them.
 */
class PendingAd(val adId: String, val channel: CompletableDeferred<Unit> = CompletableDeferred()) : Job by channel
