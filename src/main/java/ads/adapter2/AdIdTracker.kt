package ads.adapter2

import java.util.Collections

/**
 * Ids of ads with a payload load in flight. A payload load for an id already here is skipped; the
 * load listener removes the id once the load ends.
 */
object AdIdTracker {
    private val adIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun contains(adId: String): Boolean = adIds.contains(adId)

    fun add(adId: String) {
        adIds.add(adId)
    }

    fun remove(adId: String) {
        adIds.remove(adId)
    }
}
