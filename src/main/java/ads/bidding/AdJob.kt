/*
 * A completable deferred for one ad, tagged with that ad's id.
 */
package ads.bidding

import kotlinx.coroutines.CompletableDeferred

class AdJob(val adId: String) : CompletableDeferred<Any?> by CompletableDeferred()
