package com.telrenia.android.localnews.ui.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import com.telrenia.android.localnews.ui.vip.ProductionActivity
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
    fun theAiCardOpensTheChatWhereQuestionsGetTheirAnswersFromTheArticleUpToTheDaysLimit() {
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
        // Both answers drawn in the sheet with a size, their text in it.
        val drawn = Device.shown(chat.binding!!.rvChat).filterIsInstance<CustomMarkdownView>()
        assertTrue(drawn.size >= 2 && drawn.all { it.height > 0 && it.width > 0 && drawsText(it) })
        // Both questions were sent: neither keeps its sending spinner.
        assertTrue(chat.adapter.messages.filterIsInstance<ChatMessage.User>().all { it.sendStatus == ChatMessage.SendStatus.SUCCESS })
        assertTrue(Device.shown(chat.binding!!.rvChat).none { it.id == R.id.pb_sending })

        // The day's third question is answered; the fourth meets the day's limit, whose tip offers a subscription or a video.
        ask(chat, "Who will use the new park?")
        Thread.sleep(600)
        chat.binding!!.etInput.setText("Will there be a fountain?")
        assertTrue(StandIn.await { chat.binding!!.btnSend.isShown })
        Device.tap(chat.binding!!.btnSend)
        var tip: View? = null
        assertTrue(StandIn.await { Device.layOut(chat.binding!!.rvChat); tip = Device.shown(chat.binding!!.rvChat).firstOrNull { it.id == R.id.ll_tip }; tip != null })
        Device.tapText(tip!!, article.getString(R.string.App_Subscribe_Content20))
        Device.back(Device.open(ProductionActivity::class.java))
        // A video watched, the question is answered.
        val answers = chat.adapter.messages.count { it is ChatMessage.AI && it.type == ChatMessage.AiMsgType.REPLY }
        Device.tapText(tip!!, article.getString(R.string.App_RewardVip_WatchAd))
        assertTrue(StandIn.await { chat.adapter.messages.count { it is ChatMessage.AI && it.type == ChatMessage.AiMsgType.REPLY } > answers })
    }

    /** Whether the view draws text: some of its pixels are dark and opaque. */
    private fun drawsText(view: View): Boolean {
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        return (0 until view.height).any { y -> (0 until view.width).any { x -> picture.getPixel(x, y).let { Color.alpha(it) > 128 && Color.luminance(it) < 0.5f } } }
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
