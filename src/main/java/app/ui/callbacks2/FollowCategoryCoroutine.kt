/*
 * Flips whether a category is in the user's preferred list. The current state and list are read on
 * Dispatchers.Default, where the category id is removed or appended and a matching follow or
 * unfollow event is sent. The resulting list is then saved through the view model back on the
 * caller's context.
 */
package app.ui.callbacks2

import app.chat.UserCenter
import com.telrenia.android.localnews.network.event.FollowCategoryEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles preference-follow for a category, then hands the new list to the view model.
 */
class FollowCategoryCoroutine(
    private val viewModel: PreferenceViewModel,
    private val category: NewsCategory
) {
    suspend operator fun invoke() {
        val updatedList = withContext(Dispatchers.Default) {
            // isLoggedIn holds whether the view model already treats the category as preferred;
            // true leads to the unfollow branch.
            val isLoggedIn = viewModel.isCategoryPreferred(category)
            // A null list from UserCenter starts from empty, so a follow then yields a list with
            // the single id.
            val currentFollows = UserCenter.getPreferenceCategoryList()
                ?.toMutableList()
                ?: arrayListOf()

            if (isLoggedIn) {
                // removeIf drops every copy of the id, not just the first.
                currentFollows.removeIf { it == category.id }
                FollowCategoryEvent.onEvent(
                    mutableListOf(category.id),
                    "unfollow"
                )
            } else {
                // The id is appended without checking whether it is already present.
                currentFollows.add(category.id)
                FollowCategoryEvent.onEvent(
                    mutableListOf(category.id),
                    "follow"
                )
            }
            currentFollows
        }
        // Only Int elements are kept before saving.
        viewModel.savePreferenceCategories(updatedList.filterIsInstance<Int>())
    }
}
