package com.telrenia.android.localnews.ui.settings

import app.chat.UserCenter
import com.google.gson.JsonParser
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.tencent.mmkv.MMKV
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.ConstraintRecyclerBinding

/** The settings screens against the stand-in: the topics list, and a privacy choice saved to the user. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class SettingsSaveTest {
    private lateinit var base: String

    @Before
    fun start() {
        base = StandIn.start()
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }


    @Test
    fun theTopicsListShowsTheFollowedTopics() {
        val activity = Robolectric.buildActivity(TopicsManagerActivity::class.java).setup().get()
        val list = (activity.binding as ConstraintRecyclerBinding).recyclerView
        assertTrue(StandIn.await { (list.adapter?.itemCount ?: 0) == 4 })
    }

    @Test
    fun thePrivacyChoiceIsSavedToTheUser() {
        val activity = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        assertTrue(StandIn.await { UserCenter.getCurrentUser() != null && token().isNotEmpty() })
        val want = 1 - (interactInfo() ?: 0)
        activity.user!!.interactInfoForSelf = 1 - want
        (if (want == 0) activity.binding.instruction1 else activity.binding.instruction2).performClick()
        assertTrue(StandIn.await { interactInfo() == want })
    }

    private fun token(): String =
        MMKV.defaultMMKV().decodeString("key_auth_model")?.let { JsonParser.parseString(it).asJsonObject.get("token")?.asString } ?: ""

    /** The user's interaction-info setting as the stand-in holds it. */
    private fun interactInfo(): Int? = runCatching {
        val c = URL(base + "api/user/info").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", token())
        c.outputStream.use { it.write("{}".toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        answer.getAsJsonObject("data").getAsJsonObject("user").get("interact_info_for_self").asInt
    }.getOrNull()
}
