/*
 * Calls meBadge(0) on the activity for a location-modify event. It does nothing when the event's
 * isFromLocal flag is set.
 */
package app.main.tasks

import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.ui.MainActivity

suspend fun modifyLocation(event: LocationModifyOpenEvent, activity: MainActivity) {
    if (event.isFromLocal) return
    activity.meBadge(0)
}
