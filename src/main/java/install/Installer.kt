package install

import android.content.Context
import app.location.CityLocator
import app.util5.UpEventUtils
import notice.NoticeTypeParam

/**
 * Location (LBS) information sent along with interaction pushes.
 */
object Installer {

    /** Reports the city the user is located in when a push of param's notice type arrives. */
    fun collectLbsInfo(context: Context, param: NoticeTypeParam) {
        val city = CityLocator.getCurrentCity()
        UpEventUtils.logEvent("Push_Lbs_Info", "Type", param.noticeType, "City", city.cityNameAscii, "Country", city.iso)
    }
}
