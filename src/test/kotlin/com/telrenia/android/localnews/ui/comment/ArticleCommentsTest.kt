package com.telrenia.android.localnews.ui.comment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import actions.NewsDetailAdapter
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.Reader
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.CommentLikeView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Comments of an article reached from its feed row (by its comment box, or the comment icon under its text): posted, replied to, liked, deleted, blocked and reported from the row's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleCommentsTest {
    private val title = "City council approves new park on the east side"
    private val others = "Glad the old rail yard is finally put to use."

    /** From the launcher to the article's comments, through its feed row and its comment box. */
    private lateinit var article: NewsDetailActivity

    /** The comment count on the article's own bar. */
    private fun count() = article.viewBinding().commentView.findViewById<TextView>(R.id.tv_comment_count)
        .takeIf { it.visibility == View.VISIBLE }?.text.toString().toIntOrNull() ?: 0

    private fun comments(fromArticleEnd: Boolean = false): CommentListActivity {
        article = Device.article(title)
        // One bar shows, the one with the comment box.
        assertFalse(article.findViewById<View>(R.id.interaction_view).isShown)
        if (fromArticleEnd) {
            // The reaction bar under the article's text: its comment icon.
            // Read to its end (its page loaded).
            Reader.assertReads(article)
            val body = Device.shown(article.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is NewsDetailAdapter }
            val end = (body.adapter as NewsDetailAdapter).currentList.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
            Device.tap(Device.row(body, end).findViewById<View>(R.id.like_share_view).findViewById(R.id.ll_comment))
        } else Device.tap(article.findViewById(R.id.input_comment))
        // A user types for longer than the first page takes to load (a page that answers after a post drops it).
        return Device.open(CommentListActivity::class.java).also { list ->
            assertTrue(StandIn.await { Device.shown(list.window.decorView).any { it is CommentLikeView } })
        }
    }

    /** Writes on the compose screen the app opened, and sends. */
    private fun write(text: String) {
        val compose = Device.open(NewsCommentActivity::class.java)
        compose.findViewById<EditText>(R.id.et_comment).setText(text)
        Device.tap(compose.findViewById(R.id.tv_send))
        assertTrue(StandIn.await { compose.isFinishing })
        Device.settle()
    }

    /** The shown comment row (its text and buttons) that says this. */
    private fun row(list: CommentListActivity, text: String): CommentLikeView {
        Device.assertShows(list.window.decorView, text)
        var v: View = Device.shownWithText(list.window.decorView, text)
        while (v !is CommentLikeView) v = v.parent as View
        return v
    }

    private fun <T : DialogFragment> dialog(manager: FragmentManager, type: Class<T>): T {
        var found: T? = null
        StandIn.await { found = manager.fragments.filterIsInstance(type).firstOrNull { it.dialog?.isShowing == true }; found != null }
        return found ?: throw AssertionError("${type.simpleName} is not shown")
    }

    private fun menu(list: CommentListActivity) = list.supportFragmentManager.fragments.first { it is CommentListFragment }.childFragmentManager

    @Test
    fun twoCommentsAndAReplyShowAtOnceAndALikeIsCounted() {
        val list = comments()
        val comments = count()
        // The comment box opened the comments with the compose screen over them.
        write("The new trails will be great for runners")
        Device.tap(list.findViewById(R.id.bottom_layout))
        write("Will the garden have plots to rent?")
        Device.assertShows(list.window.decorView, "The new trails will be great for runners")
        Device.assertShows(list.window.decorView, "Will the garden have plots to rent?")

        Device.tap(row(list, "Will the garden have plots to rent?").findViewById(R.id.ll_comment_reply))
        write("Yes, the council said so")
        Device.assertShows(list.window.decorView, "Yes, the council said so")
        // The article's bar counts them too.
        assertTrue(StandIn.await { count() == comments + 3 })

        val likes = { row(list, others).findViewById<TextView>(R.id.tv_comment_like_count).text.toString().toIntOrNull() ?: 0 }
        val before = likes()
        Device.tap(row(list, others).findViewById(R.id.ll_comment_like))
        assertTrue(StandIn.await { likes() == before + 1 })
    }

    @Test
    fun ownCommentIsDeletedAndAnothersBlockedAndReportedFromTheRowMenu() {
        val list = comments(fromArticleEnd = true)
        Device.tap(list.findViewById(R.id.bottom_layout))
        write("A comment to take back")
        Device.tap(row(list, "A comment to take back").findViewById(R.id.ll_comment_more))
        Device.tap(dialog(menu(list), com.telrenia.android.localnews.ui.dialog.DelCommentDialog::class.java).requireView().findViewById(R.id.ll_del))
        Device.tap(dialog(menu(list), com.telrenia.android.localnews.ui.dialog.CommentDelDialog::class.java).requireView().findViewById(R.id.btn_ok))
        assertTrue(StandIn.await { Device.texts(list.window.decorView).none { it == "A comment to take back" } })

        // Another's menu names them; Block, once confirmed, blocks them.
        Device.tap(row(list, others).findViewById(R.id.ll_comment_more))
        val menu = dialog(menu(list), com.telrenia.android.localnews.ui.dialog.CommentMenuDialog::class.java).requireView()
        Device.assertShows(menu, "Report Maria Lopez")
        Device.tapText(menu, "Block Maria Lopez")
        Device.tap(dialog(menu(list), com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog::class.java).requireView().findViewById(R.id.btn_ok))
        assertTrue(StandIn.await { BlockUserHelper.isUserBlocked(800001) })
        Device.tap(row(list, others).findViewById(R.id.ll_comment_more))
        Device.tap(dialog(menu(list), com.telrenia.android.localnews.ui.dialog.CommentMenuDialog::class.java).requireView().findViewById(R.id.ll_report))
        Device.tap(dialog(menu(list), com.telrenia.android.localnews.ui.dialog.ReportCommentDialog::class.java).requireView().findViewById(R.id.tv_violence))
        assertTrue(StandIn.await { Device.texts(list.window.decorView).none { it == others } })
    }
}
