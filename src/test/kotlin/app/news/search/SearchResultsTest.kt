package app.news.search

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The search page's three result tabs (news, media, posts) as SearchViewModel fills them from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class SearchResultsTest {
    @Test
    fun aSearchFindsNewsMediaAndPosts() {
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val search = SearchViewModel()
        search.getSearchNews("bridge", refresh = true, isRefresh = false)
        search.queryState.value = "courier"
        search.getSearchMedias()
        search.searchFromStart("terrier")
        assertTrue(StandIn.await { search.newsResult.value != null && search.mediaResult.value != null && search.postResult.value != null })

        val news = search.newsResult.value!!.news.map { (it as NewsModel.SearchNewsItem).news.title }
        assertEquals(listOf("Road repairs to close the main bridge for a week"), news)
        assertEquals(listOf("Riverton Courier"), search.mediaResult.value!!.map { it.mediaName })
        assertEquals(listOf(10301L), search.postResult.value!!.map { (it as NewsModel.NorPostItem).news.newsId })
    }
}
