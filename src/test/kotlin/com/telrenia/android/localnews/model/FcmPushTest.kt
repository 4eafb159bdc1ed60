package com.telrenia.android.localnews.model

import android.app.Application
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the push's data map becomes once the background worker parses it, and the rules read from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FcmPushTest {
    private fun parse(vararg pairs: Pair<String, String>): FcmPush = PushNotifyTask.instance.parserTofcmPush(mapOf(*pairs))

    @Test
    fun pushConfigIsParsedStampedWithTheNoticeTypeAndABrokenOneIsNone() {
        val push = parse("notice_type" to "9", "push_id" to "p1", "config" to """{"sys_flag":2}""", "allow_clean" to "0")
        assertEquals("9", push.getPushConfigBean()!!.pushType)
        assertTrue(push.isMessageStyle())
        assertTrue(push.isResident)
        assertTrue(push.isEditorChoice())

        val broken = parse("notice_type" to "3", "config" to """{"sys_flag":""")
        assertNull(broken.getPushConfigBean())
        assertFalse(broken.isMessageStyle())
        assertFalse(broken.isResident)
    }

    @Test
    fun mixedListKeepsKnownEntriesInOrderAndDropsAllOnBadJson() {
        val mix = """[{"type":1,"news_push_info":{"news_id":"55","title":"Council votes"}},
            {"type":2,"safety_warning_push_info":{"level":3}},{"type":9,"x":1},{"no_type":1},
            {"type":3,"earthquake_info":{"mag":5.1}}]"""
        val list = parse("notice_type" to "41", "mix_news_list" to mix).getMixNewsListFromJson()!!
        assertEquals(listOf(1, 2, 3), list.map { it.first })
        assertEquals("Council votes", (list[0].second as PushNews).title)
        assertEquals("""{"level":3}""", list[1].second)

        assertNull(parse("notice_type" to "41", "mix_news_list" to """{"type":1}""").getMixNewsListFromJson())
    }

    @Test
    fun noticeIdIsTheNewsIdForNewsAndTheTimestampOtherwise() {
        assertEquals(1201, parse("notice_type" to "3", "news_id" to "1201", "timestamp" to "99").getNoticeId())
        assertEquals(99, parse("notice_type" to "22", "news_id" to "1201", "timestamp" to "99").getNoticeId())
        // A news id past Int range keeps its low 32 bits.
        assertEquals(1, parse("notice_type" to "9", "news_id" to "4294967297").getNoticeId())
    }
}
