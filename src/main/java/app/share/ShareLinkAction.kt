package app.share

import android.net.Uri
import app.linkshare.LinkShareCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import share.FacebookShareHolder

/**
 * Share actions of [ShareAppActivity], chosen by [kind]:
 *   case 0 — ``(Uri) → Unit`` action. Loads the activity's image file with
 *       Glide into a [SaveBitmapListener].
 *   else — ``(String) → Unit`` action. Sets `adLaunch`, shows the URL in
 *       the Facebook share dialog and sets `pendingShareBonus`.
 */
class ShareLinkAction(val activity: ShareAppActivity, val kind: Int) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                // Throws ClassCastException for a non-Uri argument, and with no imageFile nothing
                // is loaded.
                val bitmapUri = param as Uri
                val cfg = ShareAppActivity.ZERO_FLAG
                val imageFile = activity.imageFile
                if (imageFile != null) {
                    Glide.with(activity).asBitmap().load(imageFile)
                        .listener(SaveBitmapListener(activity))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                }
                Unit
            }
            else -> {
                val url = param as String
                val cfg = ShareAppActivity.ZERO_FLAG
                // Set before the share dialog shows, so it is already true when the activity
                // leaves the foreground.
                ActivityLifecycleListener.adLaunch = true
                val shareDialog = ShareDialog(activity)
                // LinkShareCallback fires only if the shared callbackManager is given the activity
                // result.
                shareDialog.registerCallback(FacebookShareHolder.callbackManager, LinkShareCallback())
                shareDialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build())
                // Marked pending as soon as show returns, before the outcome of the share is
                // known.
                activity.pendingShareBonus = true
                Unit
            }
        }
    }
}
