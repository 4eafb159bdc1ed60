/*
 * Runs one of two actions chosen by switcher_Id. Case 0 passes the value to onThirdSourceChanged
 * along with the mediator and its first two sources. Any other case treats the value as a URL
 * string and shares it, with the image Uri, to Twitter.
 */
package com.telrenia.android.localnews.model.ext

import android.net.Uri
import androidx.lifecycle.LiveData
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.share.ShareCard
import share.ShareHelper
import share.ShareItem
import app.util5.showToastRes

/**
 * Case 0 updates a [TripleMediatorLiveData] from its third source; any other case
 * shares an image to Twitter.
 */
class TripleMediatorTwitterFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val switcher_Id: Int
) : Function1<Any?, Unit>{

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Slots are cast only inside the chosen branch. Case 0 needs a mediator and two LiveData,
        // and the other case needs an activity, a share card and a Uri.
        when (switcher_Id) {
            0 -> {
                TripleMediatorLiveData.onThirdSourceChanged(
                    first as TripleMediatorLiveData<Any?, Any?, Any?>,
                    second as LiveData<*>,
                    third as LiveData<*>,
                    value
                )
            }
            else -> {
                val cleanUrl = value as String

                val shareTwitterTitle = (second as ShareCard).shareDescription(first as ShareAppActivity, ShareItem.ITEM_IMAGE_TWITTER)
                // A false result from shareToTwitter shows the install toast, and a true result
                // shows nothing here.
                if (!ShareHelper.shareToTwitter(
                        first as ShareAppActivity,
                        shareTwitterTitle,
                        cleanUrl,
                        third as Uri
                    )
                ){
                    showToastRes(R.string.App_Share_install)
                }
            }
        }
    }
}
