/*
 * Bundles four unrelated two-argument callbacks into one class: the constructor's kind picks the
 * branch, and target is cast to the object that branch acts on. Kind 0 handles a news lookup
 * result from the reaction and post list, showing an error toast or opening the video or article
 * screen. Kind 1 tracks keyboard visibility in the rating dialog, kind 2 opens a media home page
 * for a tapped media item, and any other kind passes a saved share image to the share activity.
 * Every branch returns Unit.
 */
package app.callbacks

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import ui.binding.RateDialogBinding
import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.discovery.MediaFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Each kind expects a specific target type, so pairing a kind with the wrong target throws
 * ClassCastException at the cast.
 */
class ActionHandler(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null News means the load failed, and the error code only chooses which toast
                // to show.
                val errCode = first as Int?
                val news = second as News?
                if (news == null) {
                    // -5007: the requested content has been removed
                    if (errCode == null || errCode != -5007) {
                        showToastRes(R.string.App_Content_loadingfailed)
                    } else {
                        showToastRes(R.string.App_RemovedShorts)
                    }
                } else if (news.newsId != 0L) {
                    val fragment = target as UserReactionAndPostFragment
                    if (news.objType == ObjTypeEnum.Video.type) {
                        // A userId of 0 marks the viewer's own reactions, so the screen is tagged
                        // "Me_Reaction"; any other id is tagged "UserProfile".
                        val from = if (fragment.userId() == 0L) "Me_Reaction" else "UserProfile"
                        VideoDetailActivity.Launcher.start(fragment.requireActivity(), news, from)
                    } else {
                        val from = if (fragment.userId() == 0L) "Me_Reaction" else "UserProfile"
                        NewsDetailNavigator.openNews(fragment.requireActivity(), news, from)
                    }
                }
                Unit
            }
            1 -> {
                val visible = second as Boolean
                val fragment = target as RateDialogFragment
                // Scrolls only when the keyboard goes from hidden to shown; posting fullScroll
                // lets the layout settle first so the bottom is really reached.
                if (visible && !fragment.keyboardShown) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.contentView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
                    }
                }
                // Stored after the check so the next call compares against this state.
                fragment.keyboardShown = visible
                Unit
            }
            2 -> {
                // Items of any other type are ignored.
                if (second is NewsMediaV2) {
                    MediaHomeActivity.Launcher.start((target as MediaFragment).requireActivity(), second.mediaId, false)
                }
                Unit
            }
            else -> {
                // Handles every kind other than 0 to 2; the file and uri are kept on the activity
                // before any dialog check, so they stay available to later share actions.
                val file = first as File
                val uri = second as Uri
                val activity = target as ShareAppActivity
                activity.imageFile = file
                activity.imageUri = uri
                Log.e("ShareImage", "ShareImage shareImageUri=$uri")
                val dialogFragment: DialogFragment? = activity.shareImageDialog
                val dialog = dialogFragment?.dialog
                if (dialog != null && dialog.isShowing) {
                    val shareDialog = activity.shareImageDialog
                    if (shareDialog != null) {
                        val shownDialog = shareDialog.dialog
                        if (shownDialog != null && shownDialog.isShowing) {
                            // The image is shown on the main dispatcher through a newly created
                            // MainScope.
                            MainScope().launch {
                                app.ui.callbacks.ShareImageCoroutine(shareDialog, file, uri).run()
                            }
                        }
                    }
                } else {
                    // With no share dialog on screen, the image is handed to the pending callback,
                    // if one is set.
                    activity.pendingUriCallback?.invoke()
                }
                Unit
            }
        }
    }
}
