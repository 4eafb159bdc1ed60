package news.holder

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.follow.FollowTagStore
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import cyrilio.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * remove = true unfollows, so saveTags gets the opposite flag. Nothing is shown when saving fails.
 */
suspend fun TagViewHolder.tagBindCoroutine(
    indexes: ArrayList<String>,
    remove: Boolean
) {
    val result = FollowTagStore.saveTags(indexes, !remove)
    if (result) {
        // The toast and dialog touch views, so they run on Main.
        withContext(Dispatchers.Main) {
            if (!remove) {
                binding.root.context.getString(R.string.App_Me_Followed_Media).showToast()

                // The notification tip only appears after following from news detail. It is
                // skipped when no FragmentActivity can be found.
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
