package app.util5

import android.app.ActivityManager
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The article body as the news detail shows it: NewsContentParser.buildParagraphs (called by NewsContentFragment)
 * cuts the news' content into the paragraphs, picture and ad slots of the detail list.
 * Lines are short and end in breaks, so each is one layout line whatever the font measures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class NewsContentParserTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // A device with 8 GB, not low-end, gets ads (the check is stored once, then read back).
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8L shl 30 })
        KvStore.putBoolean("mmkv_key_low_3g_device", false)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun news(json: String): News = Gson().fromJson(json, News::class.java)

    private fun lines(range: IntRange) = range.joinToString("") { "Line $it\n" }

    private fun describe(list: List<ParagraphModel>) = list.map {
        when (it) {
            is ParagraphModel.FirstParagraph -> "first"
            is ParagraphModel.NewsParagraph -> "text ${it.index}"
            is ParagraphModel.NewsImageParagraph -> "image"
            is ParagraphModel.AdItemParagraph -> "ad ${it.id}"
            is ParagraphModel.NewsLastParagraph -> "last"
            else -> it.javaClass.simpleName
        }
    }

    @Test
    fun aLongArticleIsCutIntoAFirstPartAdsAndTextParts() {
        val article = news("""{"news_id":1,"copyrighted":1}""").apply { content = lines(0 until 150) }
        val list = NewsContentParser.buildParagraphs(activity, article, false)
        assertEquals(listOf("first", "ad 0", "text 0", "ad 1", "text 1", "last"), describe(list))
        assertEquals(lines(0 until 12).trimEnd('\n'), (list[0] as ParagraphModel.FirstParagraph).paragraph)
        assertEquals(lines(12 until 72).trimEnd('\n'), (list[2] as ParagraphModel.NewsParagraph).paragraph)
        assertEquals(lines(72 until 150), (list[4] as ParagraphModel.NewsParagraph).paragraph)
    }

    @Test
    fun aShortHtmlArticleLosesItsTagsAndPicturesAndIsOneFirstParagraphWithItsParagraphsApart() {
        val article = news("""{"news_id":2,"copyrighted":1,"content_type":1}""").apply {
            content = "<p>Rain &amp; wind</p><image src=\"http://localhost:9/a.jpg\"><p>Roads closed</p>"
        }
        val list = NewsContentParser.buildParagraphs(activity, article, false)
        assertEquals(listOf("first", "last"), describe(list))
        val first = list[0] as ParagraphModel.FirstParagraph
        assertEquals("Rain & wind\nRoads closed", first.paragraph)
        assertEquals("read_source", first.status)
    }

    @Test
    fun picturesStandBetweenTheTextAsTheirOwnItems() {
        val article = news("""{"news_id":3,"copyrighted":1}""").apply {
            content = "Intro\n<image src=\"http://localhost:9/b.jpg\">\nAfter"
        }
        val list = NewsContentParser.buildParagraphs(activity, article, true)
        assertEquals(listOf("first", "image", "text 3", "last"), describe(list))
        assertEquals("Intro", (list[0] as ParagraphModel.FirstParagraph).paragraph)
        assertEquals("http://localhost:9/b.jpg", (list[1] as ParagraphModel.NewsImageParagraph).imageUrl)
        assertEquals("After", (list[2] as ParagraphModel.NewsParagraph).paragraph)
        assertEquals(listOf("http://localhost:9/b.jpg"), article.imageContents)
    }

    @Test
    fun anAdTooCloseToTheEndIsDroppedAndTheTextAroundItJoined() {
        val article = news("""{"news_id":4,"copyrighted":1}""").apply {
            content = "<image src=\"http://localhost:9/c.jpg\">\n" + lines(1..20).trimEnd('\n')
        }
        val list = NewsContentParser.buildParagraphs(activity, article, true)
        assertEquals(listOf("first", "image", "text 3", "last"), describe(list))
        assertEquals("", (list[0] as ParagraphModel.FirstParagraph).paragraph)
        assertEquals(lines(1..20).trimEnd('\n'), (list[2] as ParagraphModel.NewsParagraph).paragraph)
    }

    @Test
    fun anArticleWithoutContentGivesNoParagraphs() {
        val article = news("""{"news_id":5,"copyrighted":1,"content":null}""")
        assertEquals(emptyList<String>(), describe(NewsContentParser.buildParagraphs(activity, article, false)))
        assertEquals(emptyList<String>(), describe(NewsContentParser.buildParagraphs(activity, article, true)))
    }
}
