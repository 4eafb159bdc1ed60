package com.telrenia.android.localnews.ui.post

import android.content.Intent
import app.location.CityLocator
import android.net.Uri
import android.os.Looper
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.tencent.mmkv.MMKV
import election.ElectionSelect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import util.saveAsJson

/** The post screen and its drafts: what a user leaves there, or shares into it from a news, comes back when it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class PostDraftTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val news = Gson().fromJson("""{"news_id":501,"title":"Bridge reopens","obj_type":0}""", News::class.java)

    @Before
    fun noDraft() {
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        MMKV.defaultMMKV().removeValueForKey("key_post_cache_nor_post")
        MMKV.defaultMMKV().removeValueForKey("key_post_cache_election_post")
    }

    private fun open(intent: Intent = Intent(app, PostActivity::class.java)): PostActivity =
        Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()

    private fun openShared(): PostActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PostActivity::class.java.name, intent.component?.className)
        return open(intent)
    }

    @Test
    fun aNewsSharedIntoAPostOpensThePostScreenQuotingIt() {
        PostActivity.cacheFromNews(app, news)
        val post = openShared()
        assertEquals(501L, post.viewModel.currentNews?.newsId)
        assertTrue(post.binding.viewLinkNews.isVisible)
        assertFalse(post.binding.listPic.isVisible)
    }

    @Test
    fun backKeepsTheDraftAndTheScreenRestoresIt() {
        val first = open()
        first.binding.etContent.setText("Road closed on Main St")
        first.picAdapter.append(listOf(Uri.parse("content://media/1")))
        first.onBackPressedDispatcher.onBackPressed()
        val end = System.currentTimeMillis() + 5000
        while (!first.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(first.isFinishing)

        val second = open()
        assertEquals("Road closed on Main St", second.binding.etContent.text.toString())
        assertEquals(listOf(Uri.parse("content://media/1")), second.picAdapter.items.toList())
        // Pictures and a quote don't go together: the link button is hidden.
        assertFalse(second.binding.mbLink.isVisible)
    }

    @Test
    fun quotingANewsDropsTheDraftsPicturesButKeepsItsText() {
        val draft = PostActivity.PostCache("My words", listOf("content://media/2"), emptyList(), CityLocator.getCurrentCity(), ElectionSelect.NULL, null)
        saveAsJson(draft, "key_post_cache_nor_post")
        PostActivity.cacheFromNews(app, news)
        val post = openShared()
        assertEquals("My words", post.binding.etContent.text.toString())
        assertTrue(post.picAdapter.items.isEmpty())
        assertEquals(501L, post.viewModel.currentNews?.newsId)
    }

    @Test
    fun anElectionPostDoesNotOpenTheNormalDraft() {
        saveAsJson(PostActivity.PostCache("Normal draft", emptyList(), emptyList(), CityLocator.getCurrentCity(), ElectionSelect.NULL, null), "key_post_cache_nor_post")
        val election = open(Intent(app, PostActivity::class.java).putExtra("key_ex_mode_type", 1))
        assertEquals("", election.binding.etContent.text.toString())
        assertFalse(election.binding.listPic.isVisible)
    }
}
