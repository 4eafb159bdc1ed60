/*
 * Runs one of many deferred actions, chosen by an integer kind, so a single Runnable class can be
 * posted for each of them. The constructor target is cast to the type its kind expects, so a
 * mismatched pair throws ClassCastException from run. Kinds 0 to 22 are listed explicitly, and any
 * other value finishes a NewsCommentActivity.
 */
package app.ui.callbacks

import android.animation.ObjectAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadmore.BaseBindingActivity
import ui.binding.ImageEditListBinding
import ui.binding.NewsDetailBinding3
import ui.binding.TitleSubtitleBinding
import app.location.CityLocator
import com.applovin.impl.q5_2
import com.applovin.impl.s3_2
import com.applovin.impl.t5
import com.applovin.impl.y3_2
import com.applovin.impl.z4_2
import com.appsflyer.internal.AFd1fSDK
import com.google.firebase.messaging.FirebaseMessaging
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.comment.ReplyHelper
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.InnerActivity
import app.dispatch.DispatchRunnable
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import game.PopTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator as PageIndicator
import ad.loader.PlacementLoaderV4
import app.popup.PostSuccessTipPop

class ViewActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Shows the current city's name as the subtitle.
            0 -> (target as TitleSubtitleBinding).subtitleText.text = CityLocator.getCurrentCity().cityName
            // Kinds 1 to 10 only invoke a method on the target; any value those calls return is
            // discarded.
            1 -> (target as com.applovin.impl.adview.a).a()
            2 -> (target as com.applovin.impl.d0).a()
            3 -> q5_2.e(target as q5_2)
            4 -> s3_2.c(target as s3_2)
            5 -> com.applovin.impl.sdk.k_2.j(target as com.applovin.impl.sdk.k_2)
            6 -> (target as t5).run()
            7 -> y3_2.u(target as y3_2)
            8 -> z4_2.e(target as z4_2)
            9 -> (target as AFd1fSDK).values()
            10 -> (target as FirebaseMessaging).getToken()
            11 -> {
                val activity = target as InnerActivity
                // Hands the runnable built for the activity to the task manager, which runs it on
                // the main thread.
                InnerTaskManager.getInstance().runOnMainThread(InnerActivity.a(activity))
            }
            12 -> {
                val view = target as PopTextView
                // Moves the view from 20 px below its rest position to 20 px above and back to 0
                // over 400 ms; a repeat count of 2 plays this three times, 1200 ms in all.
                val anim = ObjectAnimator.ofFloat(view, "translationY", 20f, -20f, 0f)
                anim.setDuration(400)
                anim.setRepeatCount(2)
                anim.start()
            }
            13 -> {
                val activity = target as BaseBindingActivity<*>
                // Anchors the success tip popup to the activity's root view.
                PostSuccessTipPop.show(activity, activity.binding.root)
            }
            14 -> {
                val p = target as PostActivity
                val binding = p.binding as NewsDetailBinding3
                // Puts the cursor at the end of the text, so "hello" gives selection 5; a null
                // Editable leaves length 0 and puts the cursor at the start.
                var length = 0
                val e = binding.editText.text
                if (e != null) {
                    length = e.length
                }
                binding.editText.setSelection(length)
            }
            15 -> {
                val loader = target as PlacementLoaderV4
                loader.load(true)
            }
            // Kinds 16, 18 and 19 call onReady on their fragment, and kind 17 calls updateDots on
            // the indicator.
            16 -> (target as EarthquakeFragment).onReady()
            17 -> (target as PageIndicator).updateDots()
            18 -> (target as HeadlinesFragment).onReady()
            19 -> (target as TopicFragment).onReady()
            20 -> {
                val v = target as MainActivity
                // Only when the local fragment exists does it post a SwitchNavBottomEvent with
                // value 1, keyed by the event's class name, through the shared bus; a null bus
                // skips the post.
                if (v.mainLocalFragment != null) {
                    val event = SwitchNavBottomEvent(1)
                    val bus = SharedViewModels.get()
                    if (bus != null) {
                        bus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
            }
            21 -> {
                val p = target as ChatFragment
                val recyclerView = (p.binding as ImageEditListBinding?)?.list
                val layoutManager = recyclerView?.layoutManager
                // Acts only with a linear layout manager, a non-empty message list (size - 1 >= 0
                // means at least one message) and a live binding. It then queues a
                // DispatchRunnable of kind 22 on the list view, to run on a later main-thread
                // turn.
                if (layoutManager is LinearLayoutManager) {
                    if (p.adapter.messages.size - 1 >= 0 && p.binding != null) {
                        val frmListView = (p.binding as ImageEditListBinding).list
                        frmListView?.post(DispatchRunnable(target, 22))
                    }
                }
            }
            22 -> {
                val p = target as CommentListFragment
                val newsModel = p.news
                // Shows the reply helper for the current news after 400 ms, and does nothing when
                // either the news or the helper is null.
                if (newsModel != null) {
                    val param = p.replyHelper
                    param?.let { it.show(newsModel, delayMillis = 400L) }
                }
            }
            else -> {
                // Every other kind, negative ones included, closes the comment activity.
                val v = target as NewsCommentActivity
                v.finish()
            }
        }
    }
}
