/*
 * Asks the activity's view model whether the activity's current category is preferred.
 */
package app.home

import com.telrenia.android.localnews.ui.home.PreferenceActivity

internal class CheckFollowedState(
  private val activity: PreferenceActivity
) {
  fun run(): Boolean {
    val preferredStore = activity.viewModel
    val category = activity.category
    return preferredStore.isCategoryPreferred(category)
  }
}
