/*
 * Reverse-geocodes a Location, posts the result to the server's location endpoint, and either
 * hands a City to action or reports -3 through consumer, for LocationGuideActivity. Geocoding, the
 * request and the MMKV write run one after another inside a single Dispatchers.IO block, so the
 * coordinates-only fallback is used only when geocoding produced no request. Results leave that
 * block through two Ref holders: tempCity carries the geocoded city, and tempData carries the
 * server city with its reportFlag. When the server sets flag 1 and a local city exists, a
 * LocationChooseDialog lets the user pick, and the pick is routed to action.
 */
package app.location

import android.location.Geocoder
import android.location.Location
import app.chat.ClientHolder
import app.dao.ActionLambda2
import app.dao.ClickActionHandler
import app.interaction.ClickListenerDispatcher
import app.network.runWithRetry as tryRequestList
import app.util5.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CityLocationResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * 逆解析座標 + 上傳定位
 */
internal class StartOnlyGeocoderCoroutine(
    private val location: Location,
    private val consumer: ClickActionHandler,
    private val action: ActionLambda2,
    private val activity: LocationGuideActivity
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        //原始定位经纬度
        location.longitude
        location.latitude

        val tempData = Ref.ObjectRef<Pair<City?, Int>>()
        val tempCity = Ref.ObjectRef<City>();

        withContext(Dispatchers.IO) {
            var locationReq: LocationReq? = null
            try {
                Geocoder(
                    NewsApplication.getInstance(), Locale.ENGLISH
                )
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.takeIf { it.isNotEmpty() }?.get(0)?.let { address ->
                        var countryISO = address.countryCode;
                        var countryName = address.countryName;
                        var adminName = address.adminArea;
                        var city_name_ascii = address.locality;
                        var sub_city_name_ascii = address.subLocality;
                        var postalCode = address.postalCode;

                        // locationReq is set before the City is built. If countryCode, locality or
                        // adminArea is null, the !! throws after the request is ready, so the
                        // server gets the geocoded fields and tempCity.element stays null.
                        locationReq = LocationReq(
                            lat = location.latitude,
                            lon = location.longitude,
                            iso = countryISO,
                            admin_name_ascii = adminName,
                            city_name_ascii = city_name_ascii,
                            sub_city_name_ascii = sub_city_name_ascii
                        )
                        tempCity.element = City(
                            iso = countryISO!!,
                            country = countryISO,
                            lat = location.latitude,
                            lng = location.longitude,
                            cityName = city_name_ascii!!,
                            stateName = adminName!!,
                            cityNameAscii = city_name_ascii,
                            stateNameAscii = adminName,
                            adminCode = "",
                            postalCode = postalCode ?: "",
                            serviceCityId = "",
                        );
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                e.toString()
            }

            // 逆解析失败时只上传经纬度
            if (locationReq == null) {
                locationReq = LocationReq(location.latitude, location.longitude, "", "", "", "")
            }
            val tempRequest = locationReq ?: return@withContext null

            // This call and the casts below are outside any try block. An exception here therefore
            // leaves withContext and invoke without calling consumer or action.
            val result = ClientHolder.instance.tryRequestList { service ->
                service.location(
                    tempRequest
                )
            }

            val baseResponse =
                (result.data as BaseResponse<*>?)?.data as CityLocationResponse?
            var serverCity: City? = null
            var reportFlag = 0
            // On an error or a missing payload, serverCity stays null and reportFlag stays 0. The
            // pair is still stored, and the flow falls back to the local city.
            if (result.error == null && baseResponse != null) {
                //获取数据 成功
                serverCity = baseResponse.city
                reportFlag = baseResponse.reportFlag ?: 0
            }
            if (serverCity != null) {
                try {
                    // Only a server city's iso is saved under key_location_country, and a failed
                    // write is ignored.
                    MMKV.defaultMMKV()
                        ?.encode("key_location_country", serverCity.iso);
                } catch (e: Exception) {
                    e.toString()
                }
                serverCity.country
            }
            tempData.element = Pair(serverCity, reportFlag)
        }

        val pair = tempData.element
        val city = pair?.first
        val reportFlag = pair?.second
        // The branches are checked in order. First a missing pair, then a server city whose iso
        // differs from CityLocator.getCurrentCity(), both giving -3. Next comes no server city,
        // and last the flag.
        if (pair == null) {
            //失败
            consumer.invoke(
                -3
            )
        } else if (city != null && city.iso != CityLocator.getCurrentCity().iso) {
            // 国家与当前城市不一致
            consumer.invoke(
                -3
            )
        } else if (city == null) {
            // 服务端未返回城市时使用本地逆解析结果
            val clientCity = tempCity.element
            // The geocoded city exists only if all of its required fields were present; without
            // it, -3.
            if (clientCity != null) {
                UpEventUtils.instance.logEventWithPair(
                    "Sum_Location_Number",
                    "Style", "Client"
                )
                action.invoke(clientCity);
            } else {
                consumer.invoke(
                    -3
                )
            }
        } else if (reportFlag == null ||
            reportFlag != 1
        ) {
            //用户无需手动
            UpEventUtils.instance.logEventWithPair(
                "Sum_Location_Number",
                "Style", "Server"
            );

            // Any flag other than 1, including the default 0, sends the server city straight to
            // action.
            action.invoke(city);
        } else {
            //需手动
            val errorCity: City? = tempCity.element;

            // Flag 1 with a local city shows a dialog holding both cities. action is not called
            // now but only through the ClickListenerDispatcher once a city is picked, and no
            // location event is logged on this path.
            if (errorCity != null) {
                // 显示城市选择弹框
                val chosenDialog = LocationChooseDialog()

                // 传递参数
                chosenDialog.setCities(errorCity, city)

                // 用户选择城市后的回调
                chosenDialog.onCityChosen = ClickListenerDispatcher(action, 12);

                // The dialog is shown with a null tag. This runs after withContext has returned,
                // so it is back on the caller's dispatcher.
                var supportFragmentManager = this@StartOnlyGeocoderCoroutine.activity.supportFragmentManager
                chosenDialog.show(
                    supportFragmentManager,
                    null)

            } else {
                // Flag 1 without a local city leaves nothing to compare, so the server city is
                // applied as if no choice were needed.
                UpEventUtils.instance.logEventWithPair(
                    "Sum_Location_Number",
                    "Style", "Server"
                );

                //直接赋值
                action.invoke(city);
            }

        }
    }
}
