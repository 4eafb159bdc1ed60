/*
 * Sorts NewsTopCategory items by descending orderNum, because o2's value is compared before o1's.
 */
package app.discovery

import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategoryOrderComparator : Comparator<NewsTopCategory> {
    override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
        return compareValues(o2.orderNum, o1.orderNum)
    }
}
