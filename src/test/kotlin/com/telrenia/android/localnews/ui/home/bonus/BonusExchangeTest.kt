package com.telrenia.android.localnews.ui.home.bonus

import app.chat.ClientHolder
import android.net.ConnectivityManager
import android.os.Looper
import app.util.GsonProvider
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.points.MallGoodsItem
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Spending points in the bonus tab's shop, and the red dot that tells the user they can. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class BonusExchangeTest {
    @Before
    fun offline() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The app's client outlives the test that built it: its network check looks at this test's application.
        ClientHolder.api.app = org.robolectric.RuntimeEnvironment.getApplication()
        listOf("key_exchange_threshold_triggered", "key_exchange_threshold_red_dot_active")
            .forEach { MMKV.defaultMMKV().removeValueForKey(it) }
    }

    @After
    fun forgetPoints() {
        BonusViewModel.cachedUserPoints = null
    }

    private fun points(n: Long): UserPointsResp =
        GsonProvider.getGson().fromJson("""{"user_points":{"points":$n,"update_time":0}}""", UserPointsResp::class.java)

    private fun exchange(viewModel: BonusViewModel): Result<*> {
        viewModel.exchangeGoods(2, "gift-1")
        val end = System.nanoTime() + 10_000_000_000L
        while (viewModel.exchangeGoodsEvent.value == null) {
            check(System.nanoTime() < end) { "no exchange result" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return viewModel.exchangeGoodsEvent.value!!
    }

    @Test
    fun anExchangeThatCannotReachTheServerFailsWithoutCrashing() {
        BonusViewModel.cachedUserPoints = points(1000)
        val result = exchange(BonusViewModel())
        // The request itself fails (no answer to read).
        assertTrue(result.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun theRedDotShowsOnceTheCheapestGiftIsAffordableAndStays() {
        // The cheapest gift costs 300: 500 discounted to 300 beats a plain 400.
        val goods: List<MallGoodsItem> = GsonProvider.getGson().fromJson(
            """[{"item_id":"a","points":500,"discounted_points":300,"vip_points":400,"vip_discounted_points":0},
                {"item_id":"b","points":400,"discounted_points":0,"vip_points":350,"vip_discounted_points":0}]""",
            object : TypeToken<List<MallGoodsItem>>() {}.type
        )
        val viewModel = BonusViewModel()
        fun dot(points: Long): Boolean? {
            viewModel.updateExchangeRedDot(points, goods)
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.exchangeRedDotLiveData.value
        }
        assertEquals(false, dot(299))
        assertEquals(true, dot(300))
        // Once reached, the dot keeps its saved state even if the balance drops again.
        assertEquals(true, dot(0))
    }

    @Test
    fun pointsAreWorthTheirValueRoundedUpAndNothingWithoutARate() {
        val gson = GsonProvider.getGson()
        val withRate = gson.fromJson(
            """{"user_points":{"points":1,"update_time":0},"currency_info":{"points_exchange_rate":3,"currency_sign":"$"}}""",
            UserPointsResp::class.java
        )
        assertEquals("\u22480.34$", withRate.getEquivalentCurrencyStr(1))
        assertEquals("\u22483.34$", withRate.getEquivalentCurrencyStr(10))
        assertEquals("", points(1).getEquivalentCurrencyStr(1))
    }
}
