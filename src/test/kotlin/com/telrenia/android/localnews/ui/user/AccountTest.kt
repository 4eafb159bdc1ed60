package com.telrenia.android.localnews.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.view.View
import app.chat.UserCenter
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Scope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Sign-in from the Me tab (one answered by Google's SDK, then logged out), and a post's author blocked from their home page, listed among the blocked and unblocked; offline, her page shows the no-network view. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {
    @Test
    fun theSignInButtonsOpenTheirSdksFlowAndABackedOutOneClearsTheLoading() {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.login_label))
        val login = Device.open(LoginActivity::class.java)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each button carries its word, drawn on it.
        fun box(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        for ((button, word) in listOf(R.id.login_google to R.string.App_Login_Google, R.id.login_facebook to R.string.App_Login_Facebook))
            assertTrue(box(login.findViewById(button)).contains(box(Device.shownWithText(login.window.decorView, login.getString(word)))))

        Device.tap(login.findViewById(R.id.login_google))
        val google = app.nextStartedActivity
        assertEquals(SignInHubActivity::class.java.name, google.component?.className)
        shadowOf(login).receiveResult(google, Activity.RESULT_CANCELED, null)
        assertTrue(StandIn.await { login.supportFragmentManager.fragments.none { it is LoadingDialogFragment && it.isAdded } })

        Device.tap(login.findViewById(R.id.login_facebook))
        assertEquals(FacebookActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun aGoogleSignInClosesTheSignInScreenAndLogOutReturnsToAGuest() {
        val main = Device.launch()
        val me = main.window.decorView
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        val guest = UserCenter.getCurrentUser()!!.id
        Device.tap(Device.shownView(me, R.id.login_label))
        val login = Device.open(LoginActivity::class.java)
        Device.tap(login.findViewById(R.id.login_google))
        // Google's SDK answers with the signed-in account.
        val google = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val account = GoogleSignInAccount.zaa("g-2001", "google-id-token", "ann@example.com", "Ann Reader", "Ann", "Reader", null, 0L, "g-2001", HashSet<Scope>())
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(StandIn.await { login.isFinishing })
        // The Me tab shows the user, signed in with Google.
        assertTrue(StandIn.await { Device.shown(me).any { it.id == R.id.third_type } })
        assertEquals(guest, UserCenter.getCurrentUser()!!.id)

        Device.tap(Device.shownView(me, R.id.iv_setting))
        val settings = Device.open(AppSettingActivity::class.java)
        Device.tap(settings.findViewById(R.id.menu_logout))
        assertTrue(StandIn.await { settings.isFinishing })
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.Update_UserSetting_Logout_OK)))
        // A new guest, without the badge.
        assertTrue(StandIn.await { UserCenter.getCurrentUser()?.id != guest && Device.shown(me).none { it.id == R.id.third_type } })
    }

    private fun menu(page: UserHomePageActivity, entry: String) {
        Device.tap(page.findViewById(R.id.action_right_main_menu))
        Device.tapText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, entry)
    }

    private fun localPosts(): MainActivity {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_local))
        Device.tapText(main.window.decorView, "Posts")
        Device.assertShows(main.window.decorView, "Maria Lopez")
        return main
    }

    private fun blockedList(main: MainActivity): BlackListActivity {
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_setting))
        Device.tap(Device.open(AppSettingActivity::class.java).findViewById(R.id.menu_black))
        return Device.open(BlackListActivity::class.java)
    }

    @Test
    fun aPostsAuthorIsBlockedListedAndUnblocked() {
        // The local tab's posts: the author's name opens her home page.
        val main = localPosts()
        Device.tapText(main.window.decorView, "Maria Lopez")
        val page = Device.open(UserHomePageActivity::class.java)
        Device.assertShows(page.window.decorView, "Maria Lopez")
        // Her page opens on her posts.
        Device.assertShows(page.window.decorView, "The farmers market on Oak Street")
        menu(page, "Block Maria Lopez")
        val confirm = page.supportFragmentManager.fragments.last().requireView()
        Device.tap(confirm.findViewById(R.id.btn_ok))
        assertTrue(StandIn.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == page.getString(R.string.App_Block_Toast_Done) })
        Device.back(page)

        val blocked = blockedList(main)
        Device.assertShows(blocked.window.decorView, "Maria Lopez")
        Device.tapText(blocked.window.decorView, "Maria Lopez")
        val again = Device.open(UserHomePageActivity::class.java)
        Device.assertShows(again.window.decorView, "Maria Lopez")
        menu(again, "Unblock Maria Lopez")
        assertTrue(StandIn.await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == again.getString(R.string.App_UnBlock_Toast_Done) })
        Device.back(again)
        assertTrue(StandIn.await { "Maria Lopez" !in Device.texts(blocked.window.decorView) })
    }

    @Test
    fun anAuthorsPageOpenedOfflineShowsTheNoNetworkView() {
        val main = localPosts()
        shadowOf(main.application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Device.tapText(main.window.decorView, "Maria Lopez")
        val page = Device.open(UserHomePageActivity::class.java)
        Device.assertShows(page.window.decorView, page.getString(R.string.App_No_NetWork))
    }
}
