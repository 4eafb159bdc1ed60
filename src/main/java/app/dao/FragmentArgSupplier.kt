/*
 * Packs many small zero-argument actions into one function object, with the type code picking the
 * branch. Each branch casts the stored target to the class it expects, then either returns a value
 * read from it or returns Unit after a side effect. A target of the wrong class for its code
 * throws ClassCastException. Any unmatched code, negative ones included, falls to the
 * SafetyReportActivity branch.
 */
package app.dao

import android.content.Context
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import app.news.adapter.CityListAdapter
import news.holder.VipViewHolder
import app.util5.UpEventUtils
import java.util.concurrent.Callable

class FragmentArgSupplier(private val target: Any, private val type: Int) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        // Builds a DbDaoImpl over the generated database and returns it.
        0 -> {
            val dao = DbDaoImpl(target as NewsDb_Impl)
            ElectionScheduleInsertionAdapter()
            dao
        }
        // A null bundle gives 0L, and a bundle without the key also yields 0 from getLong.
        1 -> (target as MyContentCommentNorFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
        2 -> (target as MyContentLikeFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
        // An absent bundle and an absent key both give an empty name.
        3 -> (target as CommentMenuDialog).arguments?.getString("user_name") ?: ""
        4 -> {
            // Releases the billing client held by the holder
            val holder = target as VipViewHolder
            holder.billingClient?.destroy()
            holder.billingClient = null
            Unit
        }
        5 -> {
            UpEventUtils.logEvent("Election_Discuss_Post_Click")
            PostActivity.start((target as ElectionDiscussFragment).requireContext(), 1)
            Unit
        }
        // Resolves a string resource, so the target may be any Context.
        6 -> (target as Context).getString(R.string.App_News_Search)
        7 -> {
            (target as ListenNewsPlayer).stop()
            Unit
        }
        8 -> {
            val activity = target as CitySearchActivity
            CityListAdapter(false, activity, activity.resultMode)
        }
        // Runs the Callable on the calling thread, and any exception it throws propagates to the
        // caller.
        9 -> (target as Callable<*>).call()
        10 -> (target as UserHomePageActivity).intent.getStringExtra("EX_KEY_FROM_EVENT_STR") ?: ""
        11 -> (target as EventNewsListActivity).intent?.getStringExtra("KEY_TOP_CATEGORY") ?: ""
        // Bundle.getDouble already yields 0.0 for a missing key; the elvis covers a null bundle.
        12 -> (target as EventNewsListFragment).arguments?.getDouble("KEY_LON") ?: 0.0
        else -> (target as SafetyReportActivity).intent?.getDoubleExtra("KEY_LON", 0.0) ?: 0.0
    }
}
