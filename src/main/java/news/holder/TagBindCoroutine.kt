/*
 * Follows or unfollows a set of tags from a holder's coroutine and, when the save succeeds, gives
 * feedback on the main thread. The extension function does the saving and shows the UI. The class
 * is a suspend function type that takes a CoroutineScope, ignores it and calls the extension.
 */
package news.holder

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.follow.FollowTagStore
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import cyrilio.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun SelectableHolder.tagBindCoroutine(
    indexes: ArrayList<String>,
    remove: Boolean
) {
    // Each tag is stamped with the current time as it is mapped. The second argument is true when
    // following.
    val result = FollowTagStore.saveTags(indexes.map { UserNewsTag(it, System.currentTimeMillis()) }, !remove)
    if (result) {
        // The toast and the dialog touch views, so they run on the main dispatcher. Nothing is
        // shown when saving fails or when tags are removed.
        withContext(Dispatchers.Main) {
            if (!remove) {
                binding.root.context.getString(R.string.App_Me_Followed_Media).showToast()

                // The permission tip dialog appears only for follows whose event is NewsDetail,
                // and only when the context resolves to a FragmentActivity.
                if (event == "NewsDetail") {
                    val context = binding.root.context
                    (ActivityUtils.findActivity(context) as? FragmentActivity)?.let { activity ->
                        val fragment = NoticePermissionTipDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_type", 7)
                        fragment.arguments = bundle
                        fragment.showDialog(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}

/**
 * The coroutine body a tag chip launches: follows the tags, or unfollows them when remove is set.
 */
class TagBindCoroutine(
    private val indexes: ArrayList<String>,
    private val remove: Boolean,
    private val holder: SelectableHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.tagBindCoroutine(indexes, remove)
    }
}
