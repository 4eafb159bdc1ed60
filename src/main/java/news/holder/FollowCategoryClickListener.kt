/*
 * Handles a tap on a category tag: it flips the shared follow flag, toasts on follow, then updates
 * and syncs the stored user's preferred categories. The BooleanRef is shared with its creator, so
 * the flip persists between taps, and every later step reads the flipped value.
 */
package news.holder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util5.UpEventUtils
import app.util5.showToast
import app.chat.UserCenter
import app.util5.AppScopes
import app.ui.callbacks2.SyncCategoryCoroutine
import cyrilio.getHostActivity as getActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.FollowCategoryEvent
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import app.util5.KvStore
import news.holder.OperableTagViewHolder as TagViewHolder

class FollowCategoryClickListener(
    val owner: TagViewHolder,
    val isFollow: Ref.BooleanRef,
    val categoryName: String,
    val categoryId: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        UpEventUtils.logEvent("NewsTag_Click", "Type", "Category", "From", owner.event)

        isFollow.element = !isFollow.element
        if (isFollow.element) {
            owner.binding.rootView.context.getString(R.string.App_Followed, categoryName).showToast()
            // The permission tip dialog appears only on follow, and only when the holder's event
            // is NewsDetail and its context resolves to a FragmentActivity.
            if (owner.event == "NewsDetail") {
                val activity = owner.binding.rootView.context.getActivity()
                if (activity is FragmentActivity) {
                    NoticePermissionTipDialogFragment().apply {
                        arguments = Bundle().also { bundle ->
                            bundle.putInt("arg_type", 7)
                        }
                    }.showDialog(activity.supportFragmentManager)
                }
            }
        }

        val isFollowed = isFollow.element

        // A failed MMKV read falls back to an empty string, and Gson returns null for that, so
        // with no stored model nothing is persisted or synced.
        val authModel: AuthModel? = try {
            val str = try {
                MMKV.defaultMMKV()?.decodeString("key_auth_model") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            app.util.GsonProvider.getGson().fromJson(str, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        authModel?.let { mineModel ->
            val userCategories = mineModel.user.preferenceCategories
            // With no category list, the event and write-back are skipped, but the sync below
            // still starts.
            if (userCategories != null) {
                if (isFollowed) {
                    userCategories.add(categoryId)
                    FollowCategoryEvent.onEvent(mutableListOf(categoryId), "follow")
                } else {
                    userCategories.remove(categoryId)
                    FollowCategoryEvent.onEvent(mutableListOf(categoryId), "unfollow")
                }
                // The model is written back under the same key it was read from before
                // UserCenter.clearCurrentUser runs.
                KvStore.putObject(mineModel, "key_auth_model")
                UserCenter.clearCurrentUser()
            }
            // A fresh scope ties this sync to no lifecycle, so it keeps running after the view
            // goes away.
            CoroutineScope(Dispatchers.IO + AppScopes.handler).launch { SyncCategoryCoroutine(null) }
        }
        owner.setFollowState(isFollow.element)
    }
}
