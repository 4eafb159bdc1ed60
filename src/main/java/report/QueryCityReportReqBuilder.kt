package report

import app.chat.NewsApi
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity

/**
 * The city report request of the report screen: the city and report type selected when invoked.
 */
class QueryCityReportReqBuilder(
    private val activity: SafetyReportActivity,
    private val kind: Int
) : Function1<Any, Any> {
    override operator fun invoke(value: Any): Any {
        val city = activity.city
        return (value as NewsApi).queryCityReport(
            hashMapOf<String, Any>(
                "city_id" to city.serviceCityId,
                "lat" to city.lat,
                "lon" to city.lng,
                "country" to city.iso,
                "admin_name" to city.stateNameAscii,
                "city_name" to city.cityNameAscii,
                "report_type" to activity.reportType,
                "for_city" to activity.forCity
            )
        )
    }
}
