package com.telrenia.android.localnews.ui.chat

import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.tools.android.custom.markdownview.CustomMarkdownView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The AI chat and summary of an article reached from its feed row (the seed's news 10001), answered by the stand-in from the article's text. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiChatTest {
    private val title = "City council approves new park on the east side"

    /** Asks in the sheet's input; the streamed answer, once complete. */
    private fun ask(chat: ChatFragment, question: String): String {
        val answers = chat.adapter.messages.count { it is ChatMessage.AI && it.type == ChatMessage.AiMsgType.REPLY }
        // A user takes longer to type than the send button's debounce (a tap within 500 ms of the last send is dropped).
        Thread.sleep(600)
        chat.binding!!.etInput.setText(question)
        // Send shows again once the last answer has finished typing.
        assertTrue(StandIn.await { chat.binding!!.btnSend.isShown })
        Device.tap(chat.binding!!.btnSend)
        assertTrue(StandIn.await {
            !chat.chatManager.isStreaming && chat.adapter.messages.count { it is ChatMessage.AI && it.type == ChatMessage.AiMsgType.REPLY } > answers
        })
        Device.settle()
        return chat.adapter.messages.filterIsInstance<ChatMessage.AI>().last { it.type == ChatMessage.AiMsgType.REPLY }.content
    }

    @Test
    fun theAiCardOpensTheChatWhereTwoQuestionsGetTheirAnswersFromTheArticle() {
        val article = Device.article(title)
        Device.tap(article.findViewById(R.id.card_one))
        var dialog: ChatDialog? = null
        assertTrue(StandIn.await {
            dialog = article.supportFragmentManager.fragments.filterIsInstance<ChatDialog>().firstOrNull()
            dialog?.chatFragment?.binding != null
        })
        val chat = dialog!!.chatFragment!!
        val playground = ask(chat, "Where does the playground go?")
        // The answer is the article's sentence about the question's words, drawn in the sheet with a size.
        assertTrue(playground, "playground" in playground && "spring" !in playground)
        val spring = ask(chat, "When does the work start?")
        assertTrue(spring, "spring" in spring && "playground" !in spring)
        // Both answers drawn in the sheet with a size.
        val drawn = Device.shown(chat.binding!!.rvChat).filterIsInstance<CustomMarkdownView>()
        assertTrue(drawn.size >= 2 && drawn.all { it.height > 0 && it.width > 0 })
        // Both questions were sent: neither keeps its sending spinner.
        assertTrue(chat.adapter.messages.filterIsInstance<ChatMessage.User>().all { it.sendStatus == ChatMessage.SendStatus.SUCCESS })
        assertTrue(Device.shown(chat.binding!!.rvChat).none { it.id == R.id.pb_sending })
    }

    @Test
    fun theSummaryIconShowsTheArticlesSummary() {
        val article = Device.article(title)
        Device.tap(article.findViewById(R.id.action_summary))
        var dialog: AiSummaryDialogFragment? = null
        assertTrue(StandIn.await {
            dialog = article.supportFragmentManager.fragments.filterIsInstance<AiSummaryDialogFragment>().firstOrNull()
            dialog?.binding?.tvContent?.text?.contains("rail yard") == true
        })
        assertTrue(dialog!!.binding!!.tvContent.isShown)
        assertTrue(dialog!!.binding!!.tvError.visibility != View.VISIBLE)
    }
}
