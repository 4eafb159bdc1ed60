package com.telrenia.android.localnews.ui.me.notice

import android.view.View
import app.ui.action.NoticeClickHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import app.news.adapter.NoticeAdapter.NoticeMenuAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Me → notices: the comments tab lists the caller's notices from the server, opens one and deletes one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
// The sandbox of StartTest, where the stand-in is the first server the app's client is built for.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticeListTest {
    @Test
    fun noticesAreListedOpenedAndDeleted() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val activity = Robolectric.buildActivity(NoticeActivity::class.java).setup().visible().get()
        val notices = activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment
        notices.binding!!.pager.setCurrentItem(2, false)
        lateinit var comments: CommentNoticeFragment
        fun ids() = comments.adapter!!.dataList.filterIsInstance<NoticeModel.NoticeItem>().map { it.notice.id }
        assertTrue(StandIn.await {
            notices.childFragmentManager.fragments.filterIsInstance<CommentNoticeFragment>().firstOrNull { it.contentType == 0 }
                ?.also { comments = it }?.adapter?.dataList?.any { it is NoticeModel.NoticeItem } == true
        })
        // The seeded reply and like, newest first; the post notice belongs to the posts tab.
        assertEquals(listOf(700003L, 700002L), ids().filter { it in 700001L..700003L })

        val reply = comments.adapter!!.dataList.filterIsInstance<NoticeModel.NoticeItem>().first { it.notice.id == 700003L }.notice
        NoticeClickHandler(comments, activity)(View(activity), reply, NoticeMenuAction.SPAN)
        assertEquals(RepliesListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        NoticeClickHandler(comments, activity)(View(activity), reply, NoticeMenuAction.MORE)
        StandIn.await { activity.supportFragmentManager.fragments.any { it is NoticeListMoreDialog } }
        val more = activity.supportFragmentManager.fragments.filterIsInstance<NoticeListMoreDialog>().single()
        more.binding!!.llDel.performClick()
        assertTrue(StandIn.await { 700003L !in ids() })
        // The server forgot it too: a fresh load lists only the like.
        comments.loadData(true)
        assertTrue(StandIn.await { comments.viewModel.firstLoad.not() && ids().contains(700002L) })
        assertEquals(listOf(700002L), ids().filter { it in 700001L..700003L })
    }
}
