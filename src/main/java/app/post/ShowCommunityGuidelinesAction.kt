/*
 * Logs the guidelines click together with the login source, then shows the guidelines bottom sheet
 * on the post screen. Agreeing runs AgreeCommunityGuidelinesAction.
 */
package app.post

import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.post.PostActivity
import ui.binding.ActivityPostBinding
import app.util5.Analytics

class ShowCommunityGuidelinesAction(
    private val activity: PostActivity,
    private val binding: ActivityPostBinding
) : () -> Unit {

    override fun invoke() {
        Analytics.logEventWithPair(
            "Post_CommunityConvention_Click",
            "from",
            activity.loginSource.from
        )
        val bottomSheetDialogFragment = CommunityGuidelinesDialog()
        bottomSheetDialogFragment.agreeCallback = AgreeCommunityGuidelinesAction(activity, binding)
        // Closing the sheet through its dismiss callback finishes the whole post screen.
        bottomSheetDialogFragment.dismissCallback = {
            activity.finish()
        }
        bottomSheetDialogFragment.show(activity.supportFragmentManager, "")
    }
}
