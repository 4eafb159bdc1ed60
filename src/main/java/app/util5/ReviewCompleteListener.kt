/*
 * Handles the result of requesting review info. On success it launches the in-app review flow and
 * passes its completion to the callback through ForwardingCallback; on failure it logs the
 * exception and calls back with false.
 */
package app.util5

import android.app.Activity
import app.callbacks.ForwardingCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.jalvator.ads.admanager.log.ThrowableLogHelper

class ReviewCompleteListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(
                ForwardingCallback(callback) as OnCompleteListener<Void>
            )
        } else {
            ThrowableLogHelper.exception(task.exception)
            // The callback fires on failure too, so the caller gets an answer either way.
            callback(false)
        }
    }
}
