/*
 * Handles two kinds of callback in one class, chosen by `kind`, and always returns Unit or null.
 * Kind 0 handles a delete-comment dialog's fragment result: a `result` of -1 launches
 * `DelCommentCoroutine` and 0 dismisses the dialog. Any other kind handles a city followed from
 * the recommend list: it shows the follow section, timestamps and adds the city, and rebuilds the
 * follow list from both adapters. Casts on `target` and both arguments throw ClassCastException
 * when `kind` doesn't match the objects passed.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import kotlinx.coroutines.launch

internal class CallbackAdapter(
    private val target: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val requestKey = p1 as String
                val result = p2 as Bundle
                val dialog = target as DelCommentDialog
                // Result codes other than -1 and 0 are ignored, leaving the dialog open.
                when (result.getInt("result")) {
                    -1 -> {
                        val act = dialog.requireActivity()
                        // Uses the activity's lifecycleScope rather than the dialog's, so the
                        // coroutine keeps running while the activity lives, even if the dialog is
                        // dismissed.
                        act.lifecycleScope.launch {
                            DelCommentCoroutine(dialog)
                        }
                    }
                    0 -> {
                        dialog.dismissAllowingStateLoss()
                    }
                    else -> {
                        // no ops
                    }
                }
                Unit
            }
            else -> {
                val city = p1 as FollowCityListItem
                p2 as Boolean
                val activity = target as LocalFollowCitySettingsActivity

                // The sections are shown before the adapter null checks, so they stay visible even
                // when this returns null early.
                activity.binding.followCity.visibility = View.VISIBLE
                activity.binding.followTitle.visibility = View.VISIBLE

                val recommend = activity.recommendAdapter ?: return null
                // The follow time is stamped before `addCity`, so the adapter receives a city that
                // already carries the current time.
                city.followTime = System.currentTimeMillis()
                recommend.addCity(city, true)
                val follow = activity.followAdapter ?: return null
                // `recommend.followedCities` is read after `addCity`, so it reflects that call; it
                // is combined with the follow adapter's non-recommended cities.
                activity.refreshFollowList(
                    recommend.followedCities,
                    follow.getNonRecommendedCities(),
                )
                // History views are hidden only when the follow adapter holds no followed cities;
                // this branch never sets them back to visible.
                if (follow.followedCities.isEmpty()) {
                    activity.binding.history.visibility = View.GONE
                    activity.binding.followedHistoryCity.visibility = View.GONE
                }
                Unit
            }
        }
    }
}
