/*
 * Uploads the user's new city to the server with retry. When the reply carries a user, it rebuilds
 * a City from that user and stores it as the current city. It then saves the user and the election
 * flag, reports a state analytics event, and sends a location event if the city changed. run is a
 * suspend function, so it must be called from a coroutine.
 */
package app.location

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.util2.AppUtils
import app.util5.KvStore
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.StateLocationEvent
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp

class CityUploadTask(
    private val fromCity: City,
    private val toCity: City,
    private val cityName: String,
    private val stateName: String,
) {

    suspend fun run() {
        val result = FeatureManager.runWithRetry(ClientHolder.instance) { client ->
            val req = UpdateCityReq(
                toCity.iso, cityName, stateName,
                toCity.lat.toString(), toCity.lng.toString(), toCity.serviceCityId
            )
            client.updateCity(req)
        }
        val rspData = result.data?.data
        if (result.error == null && rspData != null) {
            rspData.user?.let {
                val userInfo = City(
                    it.lastCountry, it.lastCountry,
                    it.lat.toDouble(), it.lon.toDouble(),
                    it.cityName, it.stateName,
                    it.cityNameAscii, it.stateNameAscii,
                    it.adminCode, it.postalCode, it.serviceCityId
                )

                val cityChanged = CityLocator.isCityChanged(userInfo.cityName, userInfo.stateName)
                KvStore.putObject(userInfo, "key_current_city_bean")
                userInfo.toString()
                UserCenter.saveUser(it)
                rspData.electionFlag?.let { AppUtils.updateElectionFlag(it) }

                // The state event is reported on the first successful upload, and
                // key_report_user_state_event records that this has happened. After that, it is
                // reported only when isCityChanged holds for fromCity.
                if (!KvStore.getBoolean("key_report_user_state_event")) {
                    KvStore.putBoolean("key_report_user_state_event", true)
                    StateLocationEvent.onEvent(userInfo.adminCode, userInfo.stateName)
                } else if (CityLocator.isCityChanged(fromCity.cityName, fromCity.stateName)) {
                    StateLocationEvent.onEvent(userInfo.adminCode, userInfo.stateName)
                }

                // Uses the result computed before the city was stored, so the location event with
                // code 0 is sent only when that check found a change.
                if (cityChanged) {
                    CityLocator.sendLocationEvent(0, "")
                }
            }
        }
    }
}
