/*
 * Puts many unrelated UI callbacks into one function object. The state number picks a branch, then
 * the branch casts target to the object it expects and param to its event or value. If state does
 * not match target or param, the cast throws ClassCastException. Only state 1 returns a Boolean;
 * any state outside 0 through 12 falls into the hidden-comment branch.
 */
package app.home.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.news.adapter.ChatAdapter
import app.news.adapter.PreferenceCheckAdapter
import app.news.ui.ReadMode
import app.redemption.ui.RedemptionRecordAdapter
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.zalnelix.ZalneLixMediaDialog
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.jalvator.ads.ad.data.OptAdInfoInner
import ads.bidding.AdCandidate
import cyrilio.ActivityUtils
import ui.binding.RefreshFeedBinding
import kotlinx.coroutines.launch

/**
 * Each instance is fixed to one target and one state, so it acts as a single callback.
 */
class UiEventHandler(
    /**
     * 回调作用的对象
     */
    @JvmField
    val target: Any,

    /**
     * 回调编号，决定 invoke 执行哪个分支
     */
    @JvmField
    val state: Int

) : Function1<Any?, Any> {

    override fun invoke(param: Any?): Any {
        when (state) {
            0 -> {
                // 关注城市事件在此无需处理
                param as FollowCityEvent
                // The casts still run even though nothing else happens, so a wrong type here
                // throws.
                target as NorLocalFragment
            }

            1 -> {
                val candidate = param as AdCandidate
                // This compares identity with ===, not equals, so it is true only when the
                // candidate holds the very same ad info object as target.
                return candidate.adInfo === target as OptAdInfoInner
            }

            2 -> {
                val networkChangeEvent = param as NetworkChangeEvent
                val mainMNF = target as MainMediaNewsListFragment
                // The flag stays set while the network is still unavailable, so a later available
                // event calls onReady.
                if (mainMNF.wentToSettings && networkChangeEvent.isAvailable) {
                    // The flag is cleared before onReady, so a second available event does not
                    // call onReady again.
                    mainMNF.wentToSettings = false
                    mainMNF.onReady()
                }
            }

            3 -> {
                (target as HomeWeatherFragment).onActionClick()
            }

            4 -> {
                (target as ZalneLixMediaDialog).dismissAllowingStateLoss()
            }

            5 -> {
                UpEventUtils.logSimpleEvent("Listen_Player_Playlist_Click")
                val listenNewsDialog = ListenNewsDialog()
                val childFragmentManager = (target as TTSFullPlayerDialog).childFragmentManager
                // The playlist dialog uses the player dialog's child fragment manager, so it is
                // nested under that dialog.
                listenNewsDialog.showDialog(childFragmentManager)
            }

            6 -> {
                val loginActivity = target as LoginActivity
                val from = loginActivity.from
                // The event is logged only when the activity records where login started; login
                // runs either way.
                if (from != null) {
                    UpEventUtils.logEvent("Login_Guest", "From", from.from)
                }
                loginActivity.login(3)
            }

            7 -> {
                val productFragment = target as ProductFragment
                // The guard makes a repeated weekly selection do nothing; the field is set before
                // selectPeriod runs.
                if (productFragment.selectedPeriod != PeriodEnum.WEEK) {
                    productFragment.selectedPeriod = PeriodEnum.WEEK
                    productFragment.selectPeriod(PeriodEnum.WEEK)
                }
            }

            8 -> {
                val aiViewHolder = target as ChatAdapter.AiViewHolder
                // param must be the URL string. Any exception from starting the view intent is
                // swallowed, for example when no app can handle the URI.
                val url = param as String
                try {
                    aiViewHolder.itemView.context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(url)
                        )
                    )
                } catch (th: Exception) {
                }
            }

            // The category is marked checked before the listener receives it, and it is then
            // reported as selected with true.
            9 -> {
                (param as NewsCategory).isCheck = true
                (target as PreferenceCheckAdapter).selectListener.invoke(param, true)
            }

            10 -> {
                val blockUserEvent = param as BlockUserEvent
                val baseOldFeedFragment = target as BaseOldFeedFragment<*>
                // The filter runs in a coroutine tied to the view lifecycle, so it is cancelled
                // when the view is destroyed; viewLifecycleOwner throws if the fragment has no
                // view.
                baseOldFeedFragment.viewLifecycleOwner.lifecycleScope.launch {
                    baseOldFeedFragment.filterBlockUser(
                        blockUserEvent.userId
                    )
                }
            }

            11 -> {
                val recordAdapter = target as RedemptionRecordAdapter
                val activity = ActivityUtils.getActivity(recordAdapter.context)
                val fragmentActivity = (activity as? FragmentActivity)
                // The dialog needs a FragmentActivity's fragment manager; if the adapter's context
                // does not resolve to one, nothing is shown.
                if (fragmentActivity != null) {
                    val supportFragmentManager = fragmentActivity.supportFragmentManager
                    if (supportFragmentManager != null) {
                        val contactDialogFragment = ContactDialogFragment()
                        contactDialogFragment.arguments = bundleOf(
                            kotlin.Pair(
                                "arg_from_bonus_center", true
                            )
                        )
                        contactDialogFragment.showDialog(
                            supportFragmentManager
                        )
                    }
                }
            }

            12 -> {
                val readNewsFragment = target as ReadNewsFragment
                val binding = readNewsFragment.binding
                // The list is hidden at once; if binding is null, only the mode change and the
                // reload happen.
                binding?.recyclerView?.visibility = View.GONE
                ReadMode.NORMAL_MODE.let {
                    // The mode is set on the fragment, and also on the host activity when it is a
                    // ReadNewsActivity.
                    readNewsFragment.readMode = it
                    (readNewsFragment.activity as? ReadNewsActivity)?.changeMode(it)
                }
                // The reload reads the mode that was just set, so it always requests NORMAL_MODE.
                readNewsFragment.viewModel.getReadNewList(readNewsFragment.readMode)
            }

            else -> {
                // After this cast, param is smart-cast to HiddenCommentEvent, so the commentId and
                // replyId reads below need no cast.
                val newsId =
                    (param as HiddenCommentEvent).newsId
                val commentId =
                    param.commentId
                val replyId =
                    param.replyId
                (target as CommentListFragment).removePostComment(newsId, commentId, replyId)
            }
        }
        // Every branch except state 1 reaches this line, including state 0, which does nothing.
        return Unit
    }
}
