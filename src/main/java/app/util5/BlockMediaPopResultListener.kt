/*
 * Listens for a block-media popup result; a positive answer logs BlockPop_Yes_Click and runs
 * BlockMediaChangeJob for mediaId.
 */
package app.util5

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class BlockMediaPopResultListener(
    private val f: androidx.fragment.app.FragmentActivity,
    private val mediaId: Int
) : FragmentResultListener {

    override fun onFragmentResult(bKey: String, bundle: Bundle) {
        // getInt returns 0 when "result" is absent, which never equals BUTTON_POSITIVE (-1), so a
        // missing result does nothing.
        if (bundle.getInt("result") == DialogInterface.BUTTON_POSITIVE) {
            UpEventUtils.logEventWithPair(
                "BlockPop_Yes_Click",
                "From",
                "MediaDetail"
            )

            f.lifecycleScope.launch {
                BlockMediaChangeJob(mediaId).run()
            }
        }
    }
}
