package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import app.photoshare.PhotoShareCallback
import app.util5.AppScopes
import app.util5.showToastRes
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.IncrementCountAndToastContinuation
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.launch
import share.FacebookShareHolder

/**
 * Share actions of [ShareAppActivity], chosen by [kind]:
 *   case 0 — ``(String) → Unit`` action. Copies the provided URL to the
 *   clipboard, shows a toast and reports the SHARE task.
 *   else — ``(Uri) → Unit`` action. Builds a SharePhotoContent from the
 *   image and shows it in the Facebook share dialog.
 */
class ShareClipboardAction(val activity: ShareAppActivity, val kind: Int) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                // Copy to clipboard + toast + share-points report.
                @Suppress("UNCHECKED_CAST")
                val url = param as String
                val cfg = ShareAppActivity.ZERO_FLAG
                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is empty, so only the URL text is offered to paste targets.
                cm.setPrimaryClip(ClipData.newPlainText("", url))
                showToastRes(R.string.App_Share_Copied)
                // Remember the shared object under the URL's code= query parameter.
                val code = Uri.parse(url).getQueryParameter("code")
                // Cached only with a code, a recorded resume time and a shareCount equal to the
                // New or Video type, and any other share leaves the cache untouched.
                if (code != null && activity.resumeTimestamp != 0L &&
                    (activity.shareCount == ObjTypeEnum.New.type || activity.shareCount == ObjTypeEnum.Video.type)
                ) {
                    PostQuoteActivity.cache[code] =
                        PostQuoteActivity.Entry(activity.resumeTimestamp, activity.shareCount)
                }
                val taskId = TaskId.SHARE
                // Reporting is launched and not awaited, so this action returns Unit right away.
                AppScopes.defaultScope.launch(block = IncrementCountAndToastContinuation(taskId, null))
                Unit
            }
            else -> {
                // Throws ClassCastException if this kind receives anything but a Uri.
                @Suppress("UNCHECKED_CAST")
                val uri = param as Uri
                val cfg = ShareAppActivity.ZERO_FLAG
                val shareDialog = ShareDialog(activity)
                // PhotoShareCallback fires only if the shared callbackManager is given the
                // activity result.
                shareDialog.registerCallback(FacebookShareHolder.callbackManager, PhotoShareCallback())
                val photo = SharePhoto.Builder().setImageUrl(uri).build()
                shareDialog.show(SharePhotoContent.Builder().addPhoto(photo).build())
                Unit
            }
        }
    }
}
