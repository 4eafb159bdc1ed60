/*
 * Handles a fragment result for the post screen. A "result" of 0 starts the plain exit path, and
 * -1 starts onBackPressConfirmed with the text, images and topics captured at construction. Both
 * run in the activity's lifecycle scope.
 */
package app.post

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.onBackPressConfirmed
import kotlinx.coroutines.launch

class PostFragmentResultListener(
    private val activity: PostActivity,
    private val text: String,
    private val images: List<AppCompatImageView>,
    private val topics: List<String>
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing result also takes the exit
        // path. Any other value is ignored.
        when (bundle.getInt("result")) {
            0 -> {
                activity.lifecycleScope.launch {
                    handleBackPressCoroutine(activity)
                }
            }
            -1 -> {
                activity.lifecycleScope.launch {
                    onBackPressConfirmed(activity, text, images, topics)
                }
            }
        }
    }
}
