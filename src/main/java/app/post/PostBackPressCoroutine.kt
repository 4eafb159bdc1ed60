/*
 * Runs the post screen's exit preparation first and only then finishes the activity.
 */
package app.post

import com.telrenia.android.localnews.ui.post.PostActivity

suspend fun handleBackPressCoroutine(activity: PostActivity) {
    PostActivity.prepareExit(activity)
    activity.finish()
}
