/*
 * Turns a confirmed block dialog result into a logged BlockPop_Yes_Click event and a blockUser
 * call launched in the activity's lifecycleScope.
 */
package app.util5

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BlockPopResultListener(
    private val blockId: Long,
    private val fragment: FragmentActivity,
    private val from: String
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing key reads as 0, which is not RESULT_OK, so nothing is logged or blocked.
        val result = result.getInt("result")
        if (result == Activity.RESULT_OK) {
            UpEventUtils.instance.logEventWithPair("BlockPop_Yes_Click", "From", from)
            fragment.lifecycleScope.launch {
                BlockUserHelper.blockUser(blockId)
            }
        }
    }
}
