/*
 * Checks which share apps can receive plain-text sends and publishes the result for the UI.
 * refreshShareTargets asks the package manager for activities handling ACTION_SEND with text/plain
 * and tests each one against five share items. It then posts a ShareUiBean to shareUi with the
 * card and one flag per app. Because it uses postValue, it can be called off the main thread.
 */
package com.telrenia.android.localnews.ui.share

import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.share.ShareCard
import com.telrenia.android.localnews.NewsApplication
import share.ShareHelper
import share.ShareItem

class ShareViewModel : ViewModel() {

    /**
     * Updated by refreshShareTargets with the latest installed-app flags.
     */
    val shareUi: MutableLiveData<ShareUiBean> = MutableLiveData()

    fun refreshShareTargets(shareBean: ShareCard) {
        var hasInstallLine = false
        var hasInstallNextDoor = false
        var hasInstallWhatsapp = false
        var hasInstallReddit = false
        var hasInstallTelegram = false
        // 上面对应的应用是否安装
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val mResolves = NewsApplication.Utils.getInstance().packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // A flag is no longer re-checked once it is true, so a later resolve cannot reset it
            // to false; for example, LINE found at the first entry stays true.
            for (mResolve in mResolves) {
                if (!hasInstallLine) {
                    hasInstallLine = ShareHelper.isShareTargetSupported(mResolve, ShareItem.ITEM_LINE)
                }
                if (!hasInstallReddit) {
                    hasInstallReddit = ShareHelper.isShareTargetSupported(mResolve, ShareItem.ITEM_REDDIT)
                }
                if (!hasInstallWhatsapp) {
                    hasInstallWhatsapp = ShareHelper.isShareTargetSupported(mResolve, ShareItem.ITEM_WHATSAPP)
                }
                if (!hasInstallTelegram) {
                    hasInstallTelegram = ShareHelper.isShareTargetSupported(mResolve, ShareItem.ITEM_TELEGRAM)
                }
                if (!hasInstallNextDoor) {
                    hasInstallNextDoor = ShareHelper.isShareTargetSupported(mResolve, ShareItem.ITEM_NEXT_DOOR)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        shareUi.postValue(ShareUiBean(shareBean, hasInstallLine, hasInstallReddit, hasInstallWhatsapp, hasInstallTelegram, hasInstallNextDoor))
    }

    data class ShareUiBean(
            val shareBean: ShareCard,
            val hasInstallLine: Boolean,
            val hasInstallReddit: Boolean,
            val hasInstallWhatsapp: Boolean,
            val hasInstallTelegram: Boolean,
            val hasInstallNextDoor: Boolean
    )
}
