/*
 * Runs one of three actions chosen by switcher_Id, and the three constructor slots hold different
 * kinds of object in each case. In case 0 the value goes into the mediator in first as its middle
 * element. In case 1 the value is the clicked View. Otherwise the value is a URL string, and
 * first, second and third must be the share activity, the share card and the image Uri.
 */
package com.telrenia.android.localnews.model.ext

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.widget.game.KeyboardView
import app.share.ShareCard
import share.ShareHelper
import share.ShareItem
import app.util5.showToastRes

/**
 * Case 0 updates a [TripleMediatorLiveData] from its second source, case 1 handles a
 * keyboard key click, any other case shares an image through Facebook Messenger.
 */
class MixedActionFunction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val switcher_Id: Int
) : Function1<Any?, Unit>{

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Each branch casts the slots only when invoke runs, so a slot of the wrong type throws
        // ClassCastException at call time, not at construction.
        when (switcher_Id) {
            0 -> {
                // In this call, second and third are the mediator's first and third sources, so
                // value fills the middle position of the new Triple.
                TripleMediatorLiveData.onSecondSourceChanged(
                    first as TripleMediatorLiveData<Any?, Any?, Any?>,
                    second as LiveData<*>,
                    third as LiveData<*>,
                    value
                )
            }
            // The key text in third reaches the keyboard's listener only while the image view in
            // first is enabled.
            1 -> {
                (value as View).let { view ->
                    if ((first as AppCompatImageView).isEnabled) {
                        (second as KeyboardView).let {
                            // If no listener is set, the click is dropped without notice.
                            it.onKeyClickListener?.invoke(view, third as String)
                        }
                    }
                }
            }
            else -> {
                val cleanUrl = value as String
                val shareFacebookMessengerTitle = (second as ShareCard).shareDescription(first as ShareAppActivity, ShareItem.ITEM_IMAGE_FACEBOOK_MESSENGER)
                val facebookToolIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(Intent.EXTRA_TITLE, shareFacebookMessengerTitle)
                    // The title and the URL are joined into the text extra by ShareHelper, and the
                    // image itself travels in EXTRA_STREAM.
                    putExtra(
                        Intent.EXTRA_TEXT,
                        ShareHelper.buildShareText(
                            first as ShareAppActivity,
                            shareFacebookMessengerTitle,
                            cleanUrl
                        )
                    )
                    putExtra(Intent.EXTRA_STREAM, third as Uri)
                    // Lets the receiving app read the content Uri given as the stream.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                val packageManager = (first as ShareAppActivity).packageManager
                // Only the first resolved activity whose package name contains the string below is
                // used.
                val list = packageManager.queryIntentActivities(facebookToolIntent, 0)

                list.firstOrNull {
                    it.activityInfo.packageName.contains("com.facebook.orca")
                }.let { resolveInfo ->
                    if (resolveInfo != null) {
                        // Setting the package limits the chooser to that app's activities.
                        facebookToolIntent.setPackage(resolveInfo.activityInfo.packageName)
                        (first as ShareAppActivity).startActivity(
                            Intent.createChooser(
                                facebookToolIntent,
                                (first as ShareAppActivity).getString(
                                    R.string.App_Share,
                                    (first as ShareAppActivity).getString(R.string.App_Name)
                                )
                            )
                        )
                    } else {
                        // Shown when no installed app matches the filter above.
                        showToastRes(R.string.App_Share_install)
                    }
                }
            }
        }
    }
}
