/*
 * Runs one of nine single-argument actions chosen by a code fixed at construction, casting the
 * argument to the type each action expects. The branches delete all fcm_push rows on a SQLite
 * connection, show an empty state, apply a chosen city, test ad candidates by platform id, extract
 * a regex group and detach a floating notification view from the window manager. A code paired
 * with an argument of another type throws a ClassCastException.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.view.View
import ads.bidding.AdCandidate
import app.notification.NotificationViewBinder as FloatingWindow
import app.location.CityLocator
import app.widget2.EmptyStateView as EmptyView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.City

/** Bundles several single-argument callbacks; [opcode] selects which one runs. */
class DbMaintenanceFunction(@JvmField val opcode: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (opcode) {
            0 -> {
                val connection = o as SQLiteConnection
                // Deletes every fcm_push row; the finally block closes the statement even if step
                // throws.
                val statement = connection.prepare("DELETE FROM fcm_push")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            1 -> {
                o as View
                Unit
            }
            2 -> {
                (o as Throwable).message
                Unit
            }
            3 -> {
                val emptyView = o as EmptyView
                emptyView.showContent(R.string.App_NoData, R.drawable.no_video, 0)
                Unit
            }
            4 -> {
                val city = o as City?
                if (city != null) {
                    CityLocator.applyCity(city, true)
                }
                Unit
            }
            5 -> {
                val entry = o as AdCandidate
                // True for any candidate whose platform id is neither 26 nor 11, so it works as a
                // filter predicate that drops those two.
                entry.adInfo.platformId != 26 && entry.adInfo.platformId != 11
            }
            // Returns capture group 1; a pattern without a group throws IndexOutOfBoundsException
            // here.
            6 -> (o as MatchResult).groupValues[1]
            7 -> {
                o as View
                // Detach the floating view and clear its state.
                val root = FloatingWindow.binding?.root
                // With no binding or root nothing is touched, so a second call after a detach does
                // nothing.
                if (root != null) {
                    // The shared fields are cleared before removal, so the state reads as detached
                    // even if removeViewImmediate throws.
                    FloatingWindow.binding = null
                    FloatingWindow.floatCard = null
                    FloatingWindow.notificationId = null
                    try {
                        val windowManager = FloatingWindow.windowManager
                        if (windowManager != null) {
                            windowManager.removeViewImmediate(root)
                        }
                    } catch (e: Throwable) {
                        // A removal failure is caught and its message dropped, so the callback
                        // still returns Unit.
                        e.message
                    }
                }
                Unit
            }
            else -> {
                o as View
                Unit
            }
        }
    }
}
