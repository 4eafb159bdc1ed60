/*
 * Shows the share-image failure message as a toast from a string resource.
 */
package app.share

import com.telrenia.android.localnews.R
import app.util5.showToastRes

suspend fun showImageFailToast() {
    R.string.App_Share_Image_Fail.showToastRes()
}
