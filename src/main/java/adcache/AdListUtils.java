/*
 * Static helpers over a map from placement id to a list of ads, each list kept in descending
 * weighted eCPM by insertSorted, so the first available ad in a list is its best. All methods
 * except copyListFor and insertSorted synchronize on the lock object their caller passes in.
 * copyListFor relies on the caller already holding that lock. Readers work on a copy of one
 * placement's list. Removers take an ad out of every list, because registerPlacement can file one
 * ad under all the placements that share its ad id.
 */
package adcache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ads.adapter3.BaseAd;
import ads.bidding.PlatformFilter;
import app.ads.loader2.LoadConfig;

public abstract class AdListUtils {

    /**
     * Counts available ads over a copy of the placement's list; a null or unknown placement gives
     * 0.
     */
    public static int countLoaded(Object locker, HashMap cache, String placement) {
        int count = 0;
        synchronized (locker) {
            ArrayList arrayList = copyListFor(placement, cache);

            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BaseAd ad = (BaseAd) it.next();
                if (ad.isAvailable()) {
                    count++;
                }
            }
        }
        return count;
    }


    public static int countMatching(Object locker, HashMap cache, String placement, ArrayList list) {
        // An empty id list returns 0 before taking the lock.
        if (list.isEmpty()) {
            return 0;
        }

        int c = 0;
        synchronized (locker) {
            ArrayList arrayList = copyListFor(placement, cache);

            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                BaseAd ad = (BaseAd) it.next();
                // Ads without adInfo never count, since they have no instance value to look up in
                // the list.
                if (ad.isAvailable()
                        && ad.adInfo != null
                        && list.contains(ad.adInfo.getInstanceValue())) {
                    c++;
                }
            }
        }
        return c;
    }

    /**
     * Returns the removed ads, or null when the placement has no list or holds at most two ads.
     * Example: for [A, B, C, D], where only C's platform passes the filter, it returns [C] and C
     * leaves every placement list.
     */
    public static ArrayList removeWhere(Object locker, HashMap cache, String placement, PlatformFilter filter) {
        synchronized (locker) {
            List list = (List) cache.get(placement);
            if (list == null) {
                return null;
            }
            if (list.size() <= 2) {
                return null;
            }
            ArrayList arrayList = new ArrayList();
            // Indexes 0 and 1 are never tested, so the two top-ranked ads always stay. Tested
            // ads without adInfo also stay.
            for (int i = 2; i < list.size(); i++) {
                BaseAd ad = (BaseAd) list.get(i);
                if (ad.adInfo != null && filter.apply(ad.adInfo.getPlatformId())) {
                    arrayList.add(ad);
                }
            }

            // Matches are collected before removal because removing inside the index loop would
            // shift later entries past i.
            for (BaseAd baseAd : (ArrayList<BaseAd>) arrayList) {
                Iterator<List> it = cache.values().iterator();
                while (it.hasNext()) {
                    List list2 = it.next();
                    if (list2 != null && !list2.isEmpty()) {
                        list2.remove(baseAd);
                    }
                }
            }
            return arrayList;
        }
    }


    /**
     * Returns the placements the ad now sits under; a null placement or ad gives an empty list and
     * leaves the maps untouched.
     */
    public static ArrayList registerPlacement(Object locker, HashMap cache, HashMap adIdMap, String placement, BaseAd ad) {
        if (placement == null || ad == null) {
            return new ArrayList();
        }
        synchronized (locker) {
            if (ad.adInfo == null) {
                // Without adInfo there is no ad id to share, so the ad goes only under this
                // placement.
                List list = (List) cache.computeIfAbsent(placement, key -> new ArrayList());
                insertSorted(list, ad);
                ArrayList arrayList = new ArrayList(1);
                arrayList.add(placement);
                return arrayList;
            }
            String adId = ad.adInfo.getAdId();
            List list2 = null;
            if (adId != null && !adId.isEmpty()) {
                // An ad id keeps one stored placement list in adIdMap across calls, so each later
                // placement registered for that id is added to it.
                list2 = (List) adIdMap.get(adId);
                if (list2 == null) {
                    list2 = new ArrayList();
                    adIdMap.put(adId, list2);
                }
            }
            if (list2 == null) {
                // Without an ad id the list is temporary and already holds the placement, so the
                // check below adds nothing.
                ArrayList arrayList2 = new ArrayList();
                list2 = arrayList2;
                arrayList2.add(placement);
            }
            // Example: adIdMap holds a1 -> [p1]; registering p2 makes it [p1, p2] and inserts the
            // ad into the cache lists of both.
            if (list2.isEmpty() || !list2.contains(placement)) {
                list2.add(placement);
            }
            for (Object o : list2) {
                List list3 = (List) cache.computeIfAbsent((String) o, key -> new ArrayList());
                // insertSorted skips a list that already contains the ad, so registering it again
                // creates no duplicate.
                insertSorted(list3, ad);
            }
            // The copy keeps callers from changing the stored adIdMap list.
            return new ArrayList(list2);
        }
    }

    /**
     * Does not lock; a null placement or a missing entry gives an empty list, and the copy is
     * unaffected by later changes to the stored list.
     */
    public static ArrayList copyListFor(String placement, Map cache) {
        if (placement == null) {
            return new ArrayList();
        }

        List list = (List) cache.get(placement);
        return list != null ? new ArrayList(list) : new ArrayList();
    }


    /**
     * Since lists are ranked, the first match is the best available ad of that platform; null when
     * there is none.
     */
    public static BaseAd findByPlatform(Object locker, HashMap cache, int platformId, String placement) {
        synchronized (locker) {
            ArrayList list = copyListFor(placement, cache);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                BaseAd ad = (BaseAd) it.next();
                if (ad.isAvailable()
                        && ad.adInfo != null
                        && ad.adInfo.getPlatformId() == platformId) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * Like countMatching, but returns the first match in rank order; an empty id list returns
     * null.
     */
    public static BaseAd findMatching(Object locker, HashMap cache, String placement, ArrayList list) {
        if (list.isEmpty()) {
            return null;
        }

        synchronized (locker) {

            List arrayList = copyListFor(placement, cache);
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                BaseAd ad = (BaseAd) iterator.next();
                if (ad.isAvailable() && ad.adInfo != null && list.contains(ad.adInfo.getInstanceValue())) {
                    return ad;
                }
            }
            return null;
        }
    }

    /**
     * Takes the placement first, unlike the other finders; it returns the best available ad, or
     * null.
     */
    public static BaseAd firstLoaded(String placement, Object locker, Map cache) {
        synchronized (locker) {
            Iterator iterator = copyListFor(placement, cache).iterator();
            while (iterator.hasNext()) {
                BaseAd ad = (BaseAd) iterator.next();
                if (ad.isAvailable()) {
                    return ad;
                }
            }
            return null;
        }
    }

    public static void evictExpired(Object locker, HashMap cache) {
        synchronized (locker) {
            // A LinkedHashSet holds each removed ad once, even when it was found in several lists.
            LinkedHashSet linkedHashSet = new LinkedHashSet();

            Iterator it = cache.values().iterator();
            while (it.hasNext()) {
                List list = (List) it.next();
                if (list != null) {
                    // Walking backwards lets remove(i) run without shifting entries not yet
                    // visited.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        BaseAd ad = (BaseAd) list.get(i);

                        // This groups as (readyTime > 0 && elapsed >= expireDuration) || state !=
                        // 4, so an ad with readyTime 0 never expires by time but is still removed
                        // when its state is not 4. Example: readyTime 1000, expireDuration 500,
                        // now 1600 gives 600 >= 500, so it is removed.
                        if (ad.readyTime > 0 && System.currentTimeMillis() - ad.readyTime >= ad.expireDuration || ad.state != 4) {
                            list.remove(i);
                            linkedHashSet.add(ad);
                        }
                    }
                }
            }

            Iterator it2 = linkedHashSet.iterator();
            while (it2.hasNext()) {
                BaseAd ad2 = (BaseAd) it2.next();

                Iterator it3 = cache.values().iterator();
                while (it3.hasNext()) {
                    List list2 = (List) it3.next();
                    if (list2 != null) {
                        list2.remove(ad2);
                    }
                }
                ad2.show();
            }
        }
    }

    public static void releaseKey(Object locker, HashMap cache, String placement) {
        if (placement == null) return;
        synchronized (locker) {
            // Removing the entry first and then the ads from the remaining lists clears ads that
            // were shared with other placements through their ad id.
            List list = (List) cache.remove(placement);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    BaseAd ad = (BaseAd) it.next();
                    for (List list2 : (Collection<List>) cache.values()) {
                        if (list2 != null) {
                            list2.remove(ad);
                        }
                    }
                    ad.show();
                }
            }
        }
    }




    public static void dedupPlacement(Object locker, HashMap cache, HashMap adIdMap, String placement, BaseAd ad) {
        if (placement == null) {
            return;
        }
        // An ad without adInfo uses platform 0 for the filter.
        int platformId = ad.adInfo != null ? ad.adInfo.getPlatformId() : 0;
        HashMap hashMap = null;
        synchronized (locker) {
            // The copy lets the adId lookup below run without holding the lock. Callers pass the
            // adId-to-placements map as cache and the placement-to-trigger map as adIdMap.
            hashMap = new HashMap(cache);
        }
        Function CacheValidityFilter = new CacheValidityFilter(locker, adIdMap, platformId);
        if (ad.adInfo == null) {
            return;
        }
        String pla = placement;
        // The placement id carried in adInfo, when set, replaces the argument.
        if (ad.adInfo != null && ad.adInfo.getPlacementId() != null) {
            pla = ad.adInfo.getPlacementId();
        }
        String pla5 = pla;
        if (Boolean.TRUE.equals(CacheValidityFilter.apply(pla5))) {
            return;
        }
        String adId = ad.adInfo.getAdId();
        if (adId != null) {
            List list = (List) hashMap.get(adId);
            if (list != null) {
                // Checks the other placements registered under the same ad id, skipping the one
                // already tested; a null key is also tested rather than compared.
                for (Object key3 : list) {
                    if (key3 == null || !key3.equals(pla5)) {
                        boolean matchPla = Boolean.TRUE.equals(CacheValidityFilter.apply((String) key3));
                        if (matchPla) {
                            return;
                        }
                    }
                }
            }
        }
    }




    public static void removeEverywhere(Object lock, HashMap cache, BaseAd ad) {
        // A null ad, which the finders return when nothing matches, is ignored, so the poll
        // methods can call this without checking.
        if (ad == null) {
            return;
        }
        synchronized (lock) {
            Iterator<List> it = cache.values().iterator();
            while (it.hasNext()) {
                List list = it.next();
                if (list != null) {
                    list.remove(ad);
                }
            }
        }
    }

    /**
     * Drops from every list the ads of the platform; with a non-null adId only those of that ad id.
     * Entries that are not a BaseAd have no platform and stay.
     */
    public static void removePlatform(Object lock, HashMap cache, int platformId, String adId) {
        synchronized (lock) {
            for (List list : (Collection<List>) cache.values()) {
                if (list == null) {
                    continue;
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object entry = it.next();
                    if (!(entry instanceof BaseAd)) {
                        continue;
                    }
                    BaseAd ad = (BaseAd) entry;
                    if (ad.adInfo != null && ad.adInfo.getPlatformId() == platformId
                            && (adId == null || adId.equals(ad.adInfo.getAdId()))) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // from the enclosing loop.
                        it.remove();
                    }
                }
            }
        }
    }

    // Keeps the list ordered by weighted eCPM, highest first; platform 11 is scaled by its meta factor.
    public static void insertSorted(List<BaseAd> list, BaseAd ad) {
        if (ad == null || list == null) {
            return;
        }
        // contains uses equals, so an ad already in the list is not added again.
        if (list.contains(ad)) {
            return;
        }
        if (list.isEmpty()) {
            list.add(ad);
            return;
        }
        double d;
        // An ad without adInfo ranks at -1.0, below any non-negative price.
        double price = ad.adInfo == null ? -1.0d : ad.adInfo.getWeightEcpm();
        if (ad.adInfo != null) {
            int platformId = ad.adInfo.getPlatformId();
            int subPlatformId = ad.adInfo.getSubPlatformId();
            if (platformId == 11 || subPlatformId == 11) {
                price *= ad.adInfo.getMetaFactor();
            }
        }
        int i = 0;
        while (true) {
            if (i < list.size()) {
                d = -1.0d;
                if (list.get(i).adInfo != null) {
                    d = list.get(i).adInfo.getWeightEcpm();
                    int listPlatId = list.get(i).adInfo.getPlatformId();
                    int listSubPlatId = list.get(i).adInfo.getSubPlatformId();
                    if (listPlatId == 11 || listSubPlatId == 11) {
                        d *= list.get(i).adInfo.getMetaFactor();
                    }
                }
                // The strict comparison puts a new ad after existing ads of equal price. Example:
                // inserting 4.0 into [5.0, 3.0] fails at index 0 and succeeds at index 1, giving
                // [5.0, 4.0, 3.0].
                if (price > d) {
                    list.add(i, ad);
                    break;
                }
                // If no lower-ranked entry is found by the last index, the ad is appended.
                if (i == list.size() - 1) {
                    list.add(ad);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
    }


    /**
     * Turns the placement's ranked ads into LoadConfig values in the same order, skipping ads
     * without adInfo.
     */
    public static ArrayList toSnapshots(Object i, HashMap cache, String pla) {
        synchronized (i) {
            List list = copyListFor(pla, cache);
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                BaseAd ad = (BaseAd) it.next();
                if (ad.adInfo != null) {
                    arrayList.add(new LoadConfig(ad.adInfo.getPlatformId(), ad.adInfo.isSubstitute(), ad.adInfo.getRealEcpm(), ad.adInfo.getBidUpFactor(), ad.adInfo.getSubPlatformId(), ad.adInfo.getAdId(), ad.adInfo.isS2S()));
                }
            }
            return arrayList;
        }
    }
}
