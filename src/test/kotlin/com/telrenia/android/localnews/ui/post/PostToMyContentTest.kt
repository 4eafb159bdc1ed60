package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import android.widget.ImageView
import app.chat.UserCenter
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Posts from the local tab's post entry: with a subject, a picture and a quote, listed under my posts; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PostToMyContentTest {
    /** The gallery's type for its pictures; their bytes are the stand-in's own post image. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun openPost(main: MainActivity): PostActivity {
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_local))
        Device.tap(Device.shownView(main.window.decorView, R.id.cl_post))
        return Device.open(PostActivity::class.java)
    }

    @Test
    fun twoPostsWithASubjectAPictureAndAQuoteShowInMyPostsAndTheirSubjectOpens() {
        val main = Device.launch()
        MMKV.defaultMMKV().removeValueForKey("key_post_cache_nor_post")
        Robolectric.setupContentProvider(Pictures::class.java, "localnews.test.pictures")
        val picture = Uri.parse("content://localnews.test.pictures/1")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(picture) { File("stubs/server/img/post.png").inputStream() }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")

        val texts = listOf("The new footbridge over the creek opened this morning for walkers and cyclists.",
            "Volunteers planted forty oak saplings along the river path on Saturday afternoon.")
        for (text in texts) {
            val post = openPost(main)
            // The subject, from the subject list.
            Device.tap(post.binding.ivMoreTag)
            val subjects = Device.open(SelectSubjectActivity::class.java)
            val hot = subjects.findViewById<RecyclerView>(R.id.list_hot)
            assertTrue(StandIn.await { (hot.adapter?.itemCount ?: 0) > 0 })
            Device.tap(Device.row(hot, 0))
            Device.returnResult(subjects, post)
            Device.assertShows(post.binding.listSelectTag, "Road works")
            // The picture, from the gallery the add cell opens.
            Device.tap(Device.row(post.binding.listPic, 0).findViewById(R.id.iv_pic))
            val gallery = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
            shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(picture))
            // The quote: a news link pasted into the quote screen, picked, then Next.
            Device.tap(post.binding.mbLink)
            val quote = Device.open(PostQuoteActivity::class.java)
            quote.findViewById<android.widget.EditText>(R.id.et_link).setText("${StandIn.start()}s?code=0000010004")
            val linked = quote.findViewById<View>(R.id.view_link_news)
            assertTrue(StandIn.await { linked.isShown })
            Device.tap(linked)
            Device.tap(quote.findViewById(R.id.mb_next))
            Device.returnResult(quote, post)
            assertTrue(StandIn.await { post.binding.viewLinkNews.isShown })

            post.binding.etContent.setText(text)
            Device.tap(post.binding.tvPost)
            assertTrue(StandIn.await(Duration.ofSeconds(60)) { post.isFinishing })
            val sent = post.viewModel.ugcDetailLiveData.value!!.second!!.news!!.realPostContent!!
            assertEquals("10004", sent.quoteId)
            assertTrue(sent.imgList.single().bigUrl.startsWith(StandIn.start() + "upload/posts/"))
        }

        // Me → Posts lists both.
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tapText(main.window.decorView, "Posts")
        Device.assertShows(main.window.decorView, texts[1])
        Device.assertShows(main.window.decorView, texts[0])
        // A post there opens on its own content: its author, its text and its picture.
        Device.tapText(main.window.decorView, texts[1])
        val opened = Device.open(NewsDetailActivity::class.java)
        val detail = opened.window.decorView
        Device.assertShows(detail, texts[1])
        Device.assertShows(detail, UserCenter.getCurrentUser()!!.name)
        assertTrue(StandIn.await { Device.shown(Device.shownView(detail, R.id.cover_content)).any { (it as? ImageView)?.drawable != null } })
        Device.back(opened)
        // The local tab's posts (the page the first post brought up, loaded then): a post's subject opens that subject's news.
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_local))
        Device.tapText(main.window.decorView, "Posts")
        Device.assertShows(main.window.decorView, texts[0])
        Device.tapText(main.window.decorView, "Road works")
        val subject = Device.open(SubjectNewsActivity::class.java)
        Device.assertShows(subject.window.decorView, texts[1])
    }

    @Test
    fun anEmptyPostIsRefusedWithItsMessage() {
        val post = openPost(Device.launch())
        Device.tap(post.binding.tvPost)
        assertTrue(StandIn.await { ShadowToast.getTextOfLatestToast() == post.getString(R.string.App_Post_Toast, "30") })
        assertFalse(post.isFinishing)
    }
}
