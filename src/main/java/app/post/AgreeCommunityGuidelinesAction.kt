/*
 * Runs when the user accepts the community guidelines. It saves the agreement flag in MMKV, hides
 * the tip view and tells the post screen. A storage failure is swallowed, so the view still
 * updates.
 */
package app.post

import android.view.View
import com.telrenia.android.localnews.ui.post.PostActivity
import com.tencent.mmkv.MMKV
import ui.binding.ActivityPostBinding

class AgreeCommunityGuidelinesAction(
    private val activity: PostActivity,
    private val binding: ActivityPostBinding
) : () -> Unit {

    override fun invoke() {
        try {
            MMKV.defaultMMKV()
                .encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.tvTip.visibility = View.GONE
        activity.onGuidelinesAgreed()
    }
}
