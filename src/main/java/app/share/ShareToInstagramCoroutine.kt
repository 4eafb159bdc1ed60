/*
 * Shares the current weather card to Instagram with a text description and the share link. If the
 * helper reports failure, an install toast is shown; otherwise the ad-launch flag and the
 * activity's pending share bonus flag are set.
 */
package app.share

import android.net.Uri
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.util5.showToastRes
import share.ShareHelper
import share.ShareItem

object ShareToInstagramCoroutine {
    suspend fun run(
        activity: ShareAppActivity, shareCard: ShareCard, imageUri: Uri
    ) {
        val shareItem = ShareItem.ITEM_POST
        val shareLink = activity.realGetShareUrl(type = "Instagram")
        // The cast requires the card to be a WeatherShareCard; any other ShareCard throws
        // ClassCastException here.
        val text = (shareCard as WeatherShareCard).shareDescription(
            activity, ShareItem.ITEM_INSTAGRAM
        )
        if (!ShareHelper.shareToInstagram(
                activity, text, shareLink, imageUri
            )
        ) {
            showToastRes(R.string.App_Share_install)
        } else {
            ActivityLifecycleListener.adLaunch =
                true
            activity.pendingShareBonus = true
        }
    }
}
