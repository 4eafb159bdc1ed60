package app.dao

import android.view.View
import com.tencent.mmkv.MMKV
import ui.binding.CommentInputBinding

/**
 * Agree callback of the community guidelines sheet opened from a comment input; [kind] 14 is the
 * only one: the agreement is stored, as the post screen's does, and the input's hint label is hidden.
 */
class BindingCallback(val binding: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        // A failure to store the flag is swallowed; the sheet is then shown again next time.
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        (binding as CommentInputBinding).labelView.visibility = View.GONE
    }
}
