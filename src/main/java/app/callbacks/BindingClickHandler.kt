/*
 * Routes a view click, with its item and a type tag, to a screen-specific action chosen by the
 * kind given at construction. Kind 0 treats the owner as a MyContentCommentNorFragment and, for a
 * UserContent, either opens the replies screen or starts a full-content load. Kind 1 and every
 * other kind treat the owner as SearchContentFragment or LocalFragment and only preload a news
 * image. The owner's concrete class must match the kind, or the cast throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.loadmore.ClickEventType
import app.news.adapter.UserContentAdapter.UserContentType
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import kotlin.NoWhenBranchMatchedException

/**
 * Implements the three-argument function type so an instance can be passed wherever a (View, Any,
 * Any) listener is expected; item and type arrive untyped and each branch casts them.
 */
class BindingClickHandler(private val owner: BaseBindingFragment<*>, private val kind: Int) : (View, Any, Any) -> Unit {
    override fun invoke(view: View, item: Any, type: Any) {
        when (kind) {
            0 -> (owner as MyContentCommentNorFragment).run {
                // Unchecked cast: under kind 0 the item must be a UserContent or a
                // ClassCastException is thrown; after it, smart cast lets the item's fields be
                // read directly.
                item as UserContent
                // Branches are keyed on the UserContentType ordinal
                when ((type as UserContentType).ordinal) {
                    0 -> {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached, so this path expects an attached fragment.
                        val context: Context = requireActivity()
                        context.startActivity(
                            RepliesListActivity.createIntent(
                                context,
                                item.objType,
                                item.newsId,
                                item.commentId,
                                0,
                            )
                        )
                    }
                    1 -> {
                        val model = viewModel
                        val objType = item.objType
                        val newsId = item.newsId
                        // The loading flag is posted before the request is issued so observers can
                        // show progress during the load; postValue may be called from any thread
                        // and reaches observers on the main thread.
                        model.loadingState.postValue(true)
                        NewsLoadService.getFullContentNews(newsId, objType, UserContentCallback(model, 1))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> (owner as SearchContentFragment).run {
                when (type as ClickEventType) {
                    ClickEventType.LOAD_CACHE_IMAGE -> {
                        // Both checks must pass; a non-News item or a view other than
                        // ShapeableImageView is ignored.
                        if (item is News && view is ShapeableImageView) {
                            // The fragment's lifecycleScope is passed, so the preload work is tied
                            // to that fragment's lifecycle.
                            preloadNewsImage(view, lifecycleScope, item)
                        }
                    }
                    else -> Unit
                }
            }
            else -> (owner as LocalFragment).run {
                // Same image preload as kind 1, used for any kind other than 0 and 1, with the
                // owner cast to LocalFragment.
                when (type as ClickEventType) {
                    ClickEventType.LOAD_CACHE_IMAGE -> {
                        if (item is News && view is ShapeableImageView) {
                            preloadNewsImage(view, lifecycleScope, item)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
