package com.tools.android.custom.markdownview

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SimpleMarkdownParserTest {
    private val config = MarkdownStyleConfig(contentWidth = 600f)
    private fun parse(text: String) = SimpleMarkdownParser(RuntimeEnvironment.getApplication()).parse(text, config, false)

    @Test
    fun blocksFollowTheMarkdownStructure() {
        val blocks = parse("# Title\n\nHello **world**\n\n- one\n- two")
        val heading = blocks.filterIsInstance<HeadingElement>().single()
        assertEquals(1, heading.level)
        assertTrue(blocks.filterIsInstance<ParagraphElement>().single().text.contains("world"))
        assertEquals(2, blocks.filterIsInstance<ListItemElement>().size)
        // each block starts below the one before
        val tops = blocks.map { it.bounds.top }
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun htmlIsShownAsPlainText() {
        val blocks = parse("<html><body># not a heading</body></html>")
        assertTrue(blocks.none { it is HeadingElement })
        assertTrue(blocks.isNotEmpty())
    }

    @Test
    fun hashtagLineKeepsTheTextAfterIt() {
        val blocks = parse("#news today\n\nNext line")
        assertEquals(listOf("#news today", "Next line"), blocks.filterIsInstance<ParagraphElement>().map { it.text })
    }
}
