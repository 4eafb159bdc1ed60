package app.util5

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Play for the in-app review flow and launches it; the callback hears when it ends (false if
 * the review info could not be had).
 */
fun requestGradeReview(activity: Activity, callback: (Boolean) -> Any?) {
    val reviewManager = ReviewManagerFactory.create(activity)
    reviewManager.requestReviewFlow()
        .addOnCompleteListener(ReviewCompleteListener(reviewManager, activity) { callback(it) })
}
