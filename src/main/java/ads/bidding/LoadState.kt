package ads.bidding

/**
 * Outcome of one tracked load: set once the ad has filled.
 */
class LoadState {
    @Volatile
    var filled = false
}
