/*
 * Extension functions on the ad SDK's error and info beans read their code, message, platform,
 * position, ECPM and placement fields into local values.
 */
package ad.novamob

import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo

fun OptAdError.logError() {
    val errorCode = this.errorCode
    val errorMsg = this.errorMsg
    val thirdErrorCode = this.platformErrorCode
}

fun OptAdInfo.logInfo() {
    val platformId = this.platformId
    val positionId = this.positionId
    val ecpm = this.ecpm
    val placementId = this.placementId
    val subPlatformId = this.subPlatformId
}
