/*
 * Acts as a one-argument callback whose result depends on kind. The dismiss branch clears the
 * activity's pendingResume flag. The request branch reads the activity's city, report type and
 * forCity flag into parameters for NewsApi.queryCityReport and returns that call's result.
 * LinkClickSpan uses kind 1 for its report request.
 */
package app.maps.eventnews

import app.chat.NewsApi
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeTipPopDismissEvent
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

// Kind 0 reacts to the local notice tip being dismissed; any other kind builds the city report request.
class SafetyMapHandler(
    private val activity: SafetyMapActivity,
    private val kind: Int
) : Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        when (kind) {
            0 -> {
                // Any other event type throws ClassCastException here.
                value as AcceptLocalNoticeTipPopDismissEvent
                if (activity.pendingResume) {
                    activity.pendingResume = false
                }
                // Unit is returned because the Function1 signature requires a value.
                return Unit
            }

            else -> {
                val request = value as NewsApi

                // The values are read when invoke runs, so the request reflects the activity's
                // current city; the lng field is sent under the key lon.
                return request.queryCityReport(
                    hashMapOf<String, Any>(
                        "city_id" to activity.city.serviceCityId,
                        "lat" to activity.city.lat,
                        "lon" to activity.city.lng,
                        "country" to activity.city.iso,
                        "admin_name" to activity.city.stateNameAscii,
                        "city_name" to activity.city.cityNameAscii,
                        "report_type" to activity.reportType,
                        "for_city" to activity.forCity
                    )
                )
            }
        }
    }

}
