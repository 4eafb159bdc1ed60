package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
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
import ui.binding.PostDetailBinding2

/** A post with a picture and a quoted news goes up through the stand-in and shows under my content. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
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

    @Test
    fun aPostWithAPictureAndAQuoteIsPublishedAndListedUnderMyContent() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        MMKV.defaultMMKV().removeValueForKey("key_post_cache_nor_post")
        Robolectric.setupContentProvider(Pictures::class.java, "localnews.test.pictures")
        val picture = Uri.parse("content://localnews.test.pictures/1")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { File("stubs/server/img/post.png").inputStream() }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")

        val post = Robolectric.buildActivity(PostActivity::class.java).setup().get()
        post.picAdapter.append(listOf(picture))
        // The quote: a news link pasted into the quote screen, picked, then Next.
        tap(post.binding.mbLink)
        val quoteIntent = shadowOf(post).nextStartedActivityForResult.intent
        val quote = Robolectric.buildActivity(PostQuoteActivity::class.java, quoteIntent).setup().get()
        val links = quote.binding as PostDetailBinding2
        links.etLink.setText("${StandIn.start()}s?code=0000010004")
        assertTrue(StandIn.await { links.viewLinkNews.visibility == View.VISIBLE })
        tap(links.viewLinkNews)
        tap(quote.findViewById<View>(R.id.mb_next))
        assertTrue(quote.isFinishing)
        shadowOf(post).receiveResult(quoteIntent, Activity.RESULT_OK, shadowOf(quote).resultIntent)
        assertTrue(StandIn.await { post.viewModel.currentNews != null })
        assertEquals(10004L, post.viewModel.currentNews?.newsId)

        post.binding.etContent.setText("The new footbridge over the creek opened this morning for walkers and cyclists.")
        tap(post.binding.tvPost)
        assertTrue(StandIn.await(Duration.ofSeconds(60)) { post.isFinishing })
        val sent = post.viewModel.ugcDetailLiveData.value!!.second!!.news!!.realPostContent!!
        assertEquals("10004", sent.quoteId)
        assertTrue(sent.imgList.single().bigUrl.startsWith(StandIn.start() + "upload/posts/"))

        val mine = Robolectric.buildActivity(MyContentActivity::class.java).setup().visible().get()
        // The posts tab of my content lists it.
        val posts = { mine.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyContentPostFragment>() }
        assertTrue(StandIn.await { posts().any { page -> page.adapter.newsList.any { it.newsId == sent.newsId } } })
    }

    /** The app drops a click within 500 ms of the last one, as a user's hand does not come that fast. */
    private fun tap(view: android.view.View) {
        Thread.sleep(550)
        view.performClick()
    }
}
