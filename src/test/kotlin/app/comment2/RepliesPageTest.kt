package app.comment2

import android.widget.EditText
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A comment's replies page, from an article reached from its feed row: its replies show, and one posted there. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RepliesPageTest {
    @Test
    fun theRepliesShowWithTheirAuthorsAndAReplyPostedThereShows() {
        val article = Device.article("High school team wins the state championship")
        Device.tap(Device.shownView(article.viewBinding().commentView, R.id.ll_comment))
        val comments = Device.open(CommentListActivity::class.java).window.decorView
        Device.assertShows(comments, "View all 4 replies")
        Device.tapText(comments, "View all 4 replies")

        val page = Device.open(RepliesListActivity::class.java)
        val root = page.window.decorView
        Device.assertShows(root, "What a final, the whole town was there.")
        listOf("Sam Reed" to "The last goal was something else.", "Ana Cruz" to "My son plays on the team!",
            "Joe Park" to "Best season in years.", "Lee Wong" to "Parade is on Saturday, I heard.").forEach { (name, text) ->
            Device.assertShows(root, name)
            Device.assertShows(root, text)
        }

        Device.tap(page.findViewById(R.id.tv_reply))
        val compose = Device.open(NewsCommentActivity::class.java)
        compose.findViewById<EditText>(R.id.et_comment).setText("See you at the parade")
        Device.tap(compose.findViewById(R.id.tv_send))
        assertTrue(StandIn.await { compose.isFinishing })
        Device.settle()
        Device.assertShows(root, "See you at the parade")
    }
}
