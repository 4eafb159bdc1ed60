package com.telrenia.android.localnews.ui.modifynickname

import app.chat.ClientHolder
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The nickname screen's Save, from the Me tab: the stand-in keeps a good name and refuses a blank one with -5014. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModifyNickNameTest {
    /** Me → the pencil by the name → types a name → Save. */
    private fun save(name: String): ModifyNickNameActivity {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_edit_nick_name))
        val screen = Device.open(ModifyNickNameActivity::class.java)
        screen.binding.etNickName.setText(name)
        Device.tap(screen.binding.tvSave)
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
}
