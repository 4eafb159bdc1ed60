/*
 * Finishes the follow page's empty layout when its ViewStub inflates. Two required child views are
 * looked up, wrapped in a ScrollContainerBinding and stored on the fragment. A follow-media header
 * is optionally bound into the recommend area, and a TopNewsFragment is added into the comment
 * frame. If either child view is missing, the listener throws with the resource name of the first
 * missing id.
 */
package app.ui.dispatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import ui.binding.FollowMediasHeaderBinding
import ui.binding.ScrollContainerBinding
import ui.home.holder.FollowMediaViewHolder
import app.news.detail.CodeBlock as ActionBlock
import app.dao.ClickDispatchLambda
import app.util.Analytics
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

/**
 * Binds the follow page's empty layout once its stub is inflated and adds the top news list into it.
 */
class FollowInflateListener(
    val fragment: FollowFragment,
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub, inflated: View) {
        val layout = inflated
        // Holds the id of the view being looked up, so a failure reports the right one.
        var viewId = R.id.fly_comment
        val flyCommentView = ViewBindings.findChildViewById<FrameLayout>(layout, viewId)
        if (flyCommentView != null) {
            viewId = R.id.ll_recommend_follow
            val llRecommendFollowView = ViewBindings.findChildViewById<LinearLayout>(layout, viewId)
            if (llRecommendFollowView != null) {
                val root = inflated as NestedScrollView
                val binding = ScrollContainerBinding(root, flyCommentView, llRecommendFollowView)
                val f = fragment
                f.stubBinding = binding
                // Clicks on the recommend area go to case 26 of the detail CodeBlock with this
                // fragment.
                llRecommendFollowView.setDebouncedClickListener(ActionBlock(f, 26))
                val adapterHeader = f.followMediaItem
                // The header is inflated only when both a follow-media item and the adapter exist;
                // otherwise adapter2 stays unset.
                if (adapterHeader != null) {
                    val adapter = f.adapter
                    if (adapter != null) {
                        // Passing true attaches the header directly inside the recommend layout.
                        val inflater = FollowMediasHeaderBinding.inflate(
                            LayoutInflater.from(llRecommendFollowView.context),
                            llRecommendFollowView,
                            true
                        )
                        @Suppress("UNCHECKED_CAST")
                        val k = adapter.onClickLister as Function3<View, Any?, app.loadmore.ClickEventType, Unit>
                        f.adapter2 = FollowMediaViewHolder(inflater, k).also { it.bindMediaItem(adapterHeader) }
                    }
                }
                // Errors while creating or adding the top news fragment are printed and swallowed,
                // so the binding set above stays in place.
                try {
                    val topFragment = TopNewsFragment()
                    val bundle = Bundle()
                    bundle.putString(topFragment.fromKey, "home_follow_empty")
                    bundle.putBoolean(topFragment.nestedScrollingKey, false)
                    topFragment.arguments = bundle
                    // Height changes are forwarded to ClickDispatchLambda case 23 on the follow
                    // fragment.
                    topFragment.onHeightChanged = { ClickDispatchLambda(f, 23)(it) }
                    // allowStateLoss lets the commit run even after the fragment's state is saved,
                    // at the cost of losing this add if that state is restored.
                    f.childFragmentManager.commit(allowStateLoss = true) {
                        add(R.id.fly_comment, topFragment, TopNewsFragment::class.java.name)
                    }
                    Analytics.instance.logEventWithPair(
                        "TopNews_Show",
                        "From",
                        "Following_Topnews"
                    )
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // Returning here skips the missing-view error below.
                return
            }
        }
        val missingId = inflated.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
