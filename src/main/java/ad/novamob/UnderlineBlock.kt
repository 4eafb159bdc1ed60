/*
 * A load listener that only logs. Non-null ad infos are passed to logInfo and non-null errors to
 * logError, on first load, on each instance's end and on the overall end.
 */
package ad.novamob

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.listener.OptAdLoadExListener

class UnderlineBlock :OptAdLoadExListener{
    override fun onAdLoadFirst(adInfo: OptAdInfo?) {
        adInfo?.logInfo()
    }

    /**
     * Left empty: a refused concurrent load for this placement has no effect.
     */
    override fun cannotConcurrencyLoadByPlacementIsLoading() {
    }

    override fun onInstanceLoadEnd(
        status: OptStatus?,
        adInfo: OptAdInfo?,
        adError: OptAdError?
    ) {
        val success = status == OptStatus.STATUS_SUCCESS

        adInfo?.logInfo()
        adError?.logError()
    }

    override fun onAdLoadEnd(status: OptStatus?, adInfo: OptAdInfo?, adError: OptAdError?) {
        val success = status == OptStatus.STATUS_SUCCESS
        adInfo?.logInfo()
        adError?.logError()
    }
}
