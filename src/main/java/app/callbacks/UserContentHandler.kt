/*
 * Handles two-argument list callbacks, chosen by kind. Kind 0 opens the replies screen for a user
 * content item held in extra. Any other kind applies a category selection change to the preference
 * screen's map of top categories to chosen categories. It then pushes the updated map to the
 * screen's config, and extra there holds the full list of top categories.
 */
package app.callbacks

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import java.util.Objects

class UserContentHandler(
    val kind: Int,
    val target: Any,
    val extra: Any
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The position and news arguments are cast but not used; everything the intent
                // needs comes from extra.
                val position = p1 as Int?
                val news = p2 as News?
                val context = (target as UserReactionAndPostFragment).requireActivity()
                val content = extra as UserContent
                // The last intent argument is 2 when userId() is 0 and 0 otherwise; the object
                // type, news id and comment id come from the UserContent.
                context.startActivity(
                    RepliesListActivity.createIntent(
                        context,
                        content.objType,
                        content.newsId,
                        content.commentId,
                        if (target.userId() == 0L) 2 else 0
                    )
                )
            }

            else -> {
                // p1 is the toggled category and p2 says whether it is now selected.
                val category = p1 as NewsCategory
                val isSelected = p2 as Boolean
                Objects.toString(category)
                val target1 = target as PreferenceSettingsActivity
                // The screen is marked dirty before any change, so it counts as modified even if
                // the map ends up the same.
                target1.dirty = true
                var targetCategory: NewsTopCategory? = target1.rootCategory
                val categoryMap = target1.categoryMap
                // If the root category already has an entry, its list first gets the category
                // added on selection or removed on deselection.
                if (categoryMap.containsKey(targetCategory)) {
                    val pieChart = categoryMap[targetCategory]
                    if (isSelected) {
                        pieChart?.add(category)
                    } else {
                        pieChart?.remove(category)
                    }
                }
                // This scans for the first entry whose top id matches the category's and edits
                // only that entry, then stops.
                val iterator = categoryMap.entries.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        // This is reached only when no entry matched.
                        if (!isSelected) {
                            // Last top category sharing the category's top id, or null if none matches
                            targetCategory = null
                            // For a deselection, the key becomes the last top category in extra
                            // with the same top id, or null if none match. For a selection, it
                            // stays the root category.
                            for (topCategory in (extra as ArrayList<*>)) {
                                topCategory as NewsTopCategory
                                if (category.categoryTopId == topCategory.categoryTopId) {
                                    targetCategory = topCategory
                                }
                            }
                        }
                        val list = ArrayList<NewsCategory>()
                        list.add(category)
                        // A null key adds nothing, so a deselected category whose top id is not in
                        // extra is dropped.
                        if (targetCategory != null) {
                            categoryMap[targetCategory] = list
                        }
                        break
                    } else {
                        val mutableEntry = iterator.next()
                        if (mutableEntry.key.categoryTopId == category.categoryTopId) {
                            // A selection removes the category from the matched list, and a
                            // deselection adds it. The matched entry is removed once its list is
                            // empty.
                            if (isSelected) {
                                mutableEntry.value.remove(category)
                                if (mutableEntry.value.isEmpty()) {
                                    iterator.remove()
                                }
                            } else {
                                mutableEntry.value.add(category)
                            }
                            break
                        }
                    }
                }
                // The config is optional; when it is null the map is changed but not pushed
                // anywhere.
                target1.config?.updateItems(categoryMap as HashMap<NewsTopCategory, List<NewsCategory>>)
            }
        }
    }
}
