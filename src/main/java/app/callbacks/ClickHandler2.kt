/*
 * Dispatches ClickEventType clicks to actions on one of several fragments, selected by the kind
 * given at construction. Kind 0 treats the owner as MyContentPostFragment and, by the event's
 * ordinal, reloads a post or discussion, opens a subject's news list or opens an election faction
 * screen. Kind 1 treats it as NewsTagsDialogFragment and marks media follow or opens search. Any
 * other kind only preloads a news image in a PreferenceFragment scope; unmatched events and item
 * types are ignored.
 */
package app.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.election.ElectionDiscussInfo
import app.loadmore.ClickEventType
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity

/**
 * The owner is typed only as Fragment; each kind casts it to a specific subclass, so a mismatched
 * kind and owner throw ClassCastException.
 */
class ClickHandler2(private val owner: Fragment, private val kind: Int) : (View, Any, ClickEventType) -> Unit {
    override fun invoke(view: View, item: Any, type: ClickEventType) {
        when (kind) {
            0 -> (owner as MyContentPostFragment).run {
                // Branches are keyed on the ClickEventType ordinal
                when (type.ordinal) {
                    // Matching by ordinal ties each action to the enum's declaration order; adding
                    // or reordering ClickEventType constants changes which action a click runs.
                    // Ordinal 1 acts only on News items whose object type is Post or Discuss.
                    1 -> {
                        if (item is News) {
                            val objType = item.objType
                            if (objType == ObjTypeEnum.Post.type) {
                                val model = viewModel
                                // A missing realPostContent falls back to news id 0L, and the
                                // request is still sent with that id.
                                val newsId = item.realPostContent?.newsId ?: 0L
                                // refreshing is set before the request so observers see it during
                                // the load; the callback is built from the view model and 2.
                                model.refreshing.postValue(true)
                                NewsLoadService.getFullContentNews(newsId, ObjTypeEnum.Post.type, FullContentCallback(model, 2))
                            } else if (objType == ObjTypeEnum.Discuss.type) {
                                val model = viewModel
                                // Same as the Post branch, but the id comes from
                                // realElectionContent and the request uses the Discuss type.
                                val newsId = item.realElectionContent?.newsId ?: 0L
                                model.refreshing.postValue(true)
                                NewsLoadService.getFullContentNews(newsId, ObjTypeEnum.Discuss.type, FullContentCallback(model, 2))
                            }
                        }
                    }
                    // Ordinal 47 expects a SubjectResp; launch takes the subject id first, then
                    // the activity, then the name.
                    47 -> {
                        if (item is SubjectResp) {
                            SubjectNewsActivity.launch(
                                item.subjectId,
                                requireActivity(),
                                item.subjectName,
                            )
                        }
                    }
                    49 -> {
                        // Ordinal 49 hands the whole ElectionDiscussInfo item to the faction
                        // screen.
                        if (item is ElectionDiscussInfo) {
                            ElectionDiscussFactionActivity.start(
                                requireActivity(),
                                item,
                            )
                        }
                    }
                    else -> Unit
                }
            }
            1 -> (owner as NewsTagsDialogFragment).run {
                when (type.ordinal) {
                    35 -> {
                        if (item is News) {
                            // Ordinal 35 passes the item's media, its current followed flag and
                            // the constant 2 to markMediaFollow.
                            viewModel.markMediaFollow(item.getNewsMedia(), item.followed, 2)
                        }
                    }
                    42 -> {
                        // Ordinal 42 treats a String item as the search text and passes it with 3.
                        if (item is String) {
                            SearchActivity.start(activity, 3, item)
                        }
                    }
                    else -> Unit
                }
            }
            else -> {
                // Here the constant itself is matched, not its ordinal; the owner is cast to
                // PreferenceFragment only after the News and ShapeableImageView checks pass, so
                // other events never cast it.
                when (type) {
                    ClickEventType.LOAD_CACHE_IMAGE -> {
                        if (item is News && view is ShapeableImageView) {
                            preloadNewsImage(
                                view,
                                (owner as PreferenceFragment).lifecycleScope,
                                item,
                            )
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
