/*
 * Handles back presses on the replies list in two ways, depending on requestType. With value 1 it
 * navigates onward before leaving: video news closes the reply dialog and posts an event to open
 * the main video, and any other object type opens the news detail screen. Then it finishes after a
 * delay. In every other case it returns RESULT_OK with the empty state and the comment id.
 */
package app.comment2

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Back handler for replies list activity.
 */
class RepliesListBackCallback(
    private val activity: RepliesListActivity,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (activity.requestType.value == 1) {
            if (activity.newsObjType == ObjTypeEnum.Video.type) {
                // When the video news is still null, no event is posted, but the activity still
                // finishes below.
                if (activity.news != null) {
                    activity.dismissReplyDialog()
                    SharedViewModels.createViewModel()
                        ?.postEvent(
                            true,
                            OpenMainVideoEvent::class.java.name,
                            OpenMainVideoEvent(activity.newsId)
                        )
                }
            } else {
                NewsDetailNavigator.openFcmPushNews(
                    activity,
                    activity.newsId, "4", activity.newsObjType,
                    activity.news?.linkUrl, activity.news?.isCopyrighted(), activity.news?.aiNewsFlag ?: 0
                )
            }
            // Finishing waits 200 ms on the lifecycle scope instead of happening right away.
            activity.lifecycleScope.launch {
                delay(200L)
                activity.finish()
            }

        } else {

            val intent = Intent()
            // A null emptyView counts as not visible, so the result reports false.
            if (activity.emptyView?.isVisible == true) {
                intent.putExtra("result_key_is_empty", true)
            } else {
                intent.putExtra("result_key_is_empty", false)
            }
            intent.putExtra("result_key_comment_id", activity.commentId)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
