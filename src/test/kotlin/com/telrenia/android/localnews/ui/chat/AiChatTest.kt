package com.telrenia.android.localnews.ui.chat

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.dialog.ChatDialog
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AI chat and summary of an article (the seed's news 10001), answered by the stand-in from the article's text. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class AiChatTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun open() {
        StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }


    @Test
    fun aQuestionGetsAStreamedAnswerFromTheArticle() {
        val dialog = ChatDialog().apply {
            arguments = bundleOf("arg_news_id" to 10001L, "arg_news_title" to "New park", "arg_from" to "NewsDetail")
        }
        dialog.show(activity.supportFragmentManager, "ChatDialog")
        assertTrue(StandIn.await { dialog.chatFragment?.binding != null })
        val chat = dialog.chatFragment!!
        chat.binding!!.etInput.setText("Where does the playground go?")
        chat.sendMessage(null)
        assertTrue(StandIn.await {
            chat.adapter.messages.any { it is ChatMessage.AI && it.type == ChatMessage.AiMsgType.REPLY && "playground" in it.content }
        })
        assertTrue(StandIn.await { !chat.chatManager.isStreaming })
    }

    @Test
    fun theSummaryIsFetchedThroughItsTask() {
        val dialog = AiSummaryDialogFragment.newInstance(10001L)
        dialog.showDialog(activity.supportFragmentManager)
        assertTrue(StandIn.await { dialog.binding?.tvContent?.text?.contains("rail yard") == true })
        assertTrue(dialog.binding!!.tvError.visibility != View.VISIBLE)
    }
}
