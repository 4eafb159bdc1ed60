package com.telrenia.android.localnews.ui.modifynickname

import app.chat.ClientHolder
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode

/** The nickname screen's Save: the stand-in keeps a good name and refuses a blank one with -5014. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
// The sandbox of the other stand-in tests: its client is built once, on the stand-in's address.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModifyNickNameTest {
    @Before
    fun server() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
    }

    private fun save(name: String): ModifyNickNameActivity {
        val screen = Robolectric.buildActivity(ModifyNickNameActivity::class.java).setup().get()
        screen.binding.etNickName.setText(name)
        tap(screen.binding.tvSave)
        return screen
    }

    @Test
    fun theNicknameIsSavedAndTheScreenCloses() {
        val screen = save("Maple Street Reader")
        assertTrue(StandIn.await { screen.isFinishing })
        assertEquals("Maple Street Reader", UserCenter.getCurrentUser()?.name)
        val info = runBlocking { ClientHolder.instance.api.reqApi!!.getUserInfo(hashMapOf()) }
        assertEquals("Maple Street Reader", info.data?.user?.name)
    }

    @Test
    fun aBlankNicknameIsRefusedAndTheScreenStays() {
        val screen = save("   ")
        val tip = RuntimeEnvironment.getApplication().getString(R.string.App_Nickname_Wrong2)
        assertTrue(StandIn.await { screen.binding.tvErrorTip.text == tip })
        assertFalse(screen.isFinishing)
    }

    /** The app drops a click within 500 ms of the last one, as a user's hand does not come that fast. */
    private fun tap(view: android.view.View) {
        Thread.sleep(550)
        view.performClick()
    }
}
