/*
 * Orders top categories by orderNum from highest to lowest, because the arguments reach
 * compareValues in swapped order.
 */
package app.news.adapter

import com.telrenia.android.localnews.network.rsp.NewsTopCategory

import java.util.Comparator

    class TopCategoryOrderComparator() : Comparator<NewsTopCategory> {
        override fun compare(o1: NewsTopCategory, o2: NewsTopCategory): Int {
            return compareValues(o2.orderNum, o1.orderNum)
        }
    }
