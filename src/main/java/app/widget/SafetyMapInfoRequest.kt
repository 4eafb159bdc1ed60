/*
 * Builds a query map from the current city's service id, coordinates, country code and ASCII state
 * and city names, fixes report_type at 3, and returns the NewsApi report query's result.
 */
package app.widget

import app.chat.NewsApi
import app.location.CityLocator
import java.util.HashMap

class SafetyMapInfoRequest(
    private val collector: NewsApi,
) {
    suspend operator fun invoke(): Any? {
        val city = CityLocator.getCurrentCity()
        val params = HashMap<String, Any>().apply {
            put("city_id", city.serviceCityId)
            put("lat", city.lat)
            put("lon", city.lng)
            put("country", city.iso)
            put("admin_name", city.stateNameAscii)
            put("city_name", city.cityNameAscii)
            put("report_type", 3)
        }
        return collector.queryCityOrAdminReport(params)
    }
}
