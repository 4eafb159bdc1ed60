/*
 * Orders status-bar notifications by ascending post time in mode 0; any other mode orders Doubles
 * descending.
 */
package app.notice

import android.service.notification.StatusBarNotification

class NotificationComparator(val mode: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (mode) {
            0 -> {
                val e1 = o1 as StatusBarNotification
                val d1 = e1.postTime

                val e2 = o2 as StatusBarNotification
                val d2 = e2.postTime
                return d1.compareTo(d2)
            }
            else -> {
                val e1 = o1 as Double

                val e2 = o2 as Double
                when {
                    // For example, comparing 1.5 with 2.0 gives 1, so 2.0 sorts first.
                    e2 - e1 > 0 -> 1
                    e2 - e1 < 0 -> -1
                    else -> 0
                }
            }
        }
    }
}
