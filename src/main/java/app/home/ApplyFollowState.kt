/*
 * Shows the preference screen's right toolbar text as Following or Follow, wired to the activity's
 * follow click listener. When the category is not followed, it shows the follow dialog unless MMKV
 * records that the dialog was already shown.
 */
package app.home

import androidx.core.view.isVisible
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.tencent.mmkv.MMKV

internal class ApplyFollowState(
  private val activity: PreferenceActivity,
  private val followed: Boolean
) {
  fun run() {
    val titleRes = if (followed) R.string.App_Following else R.string.App_Common_Follow
    val onClickLister = activity.followClickListener.value
    activity.toolbarBinding.actionRightTextMenu.apply {
      isVisible = true
      setText(titleRes)
      setOnClickListener { onClickLister.invoke(it) }
    }

    if (!followed) {
      var hasShown = false
      try {
        // If this read fails, hasShown stays false and the dialog is shown.
        hasShown = MMKV.defaultMMKV().decodeBool("has_show_preference_follow_dialog", false)
      } catch (e: Exception) {
        e.toString()
      }
      if (hasShown) {
        return
      }
      PreferenceFollowDialog().showDialog(activity.supportFragmentManager)
    }
  }
}
