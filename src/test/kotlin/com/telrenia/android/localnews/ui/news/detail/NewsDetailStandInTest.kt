package com.telrenia.android.localnews.ui.news.detail

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.callbacks2.FavorNewsViewModel
import app.popup.MenuItemType
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import share.ShareItem

/** An article against the stand-in server: it opens with its menu, is made a favourite from there, and is shared. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class NewsDetailStandInTest {
    @Before
    fun server() {
        // This host has no Play services: the advertising id service can't be bound, as on a device without them.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
    }

    private fun open(newsId: Long): NewsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("intent_key_news_id", newsId)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // The article and its favourite state come from the server.
        assertTrue(StandIn.await { activity.currentNews != null && activity.viewModel.favorState.value != null })
        return activity
    }

    /** The rows of the menu that the action bar's "more" icon opens. */
    private fun menu(activity: NewsDetailActivity): List<View> {
        activity.viewBinding().actionBar.iconThree.performClick()
        val pop = activity.menuPopup!!
        assertTrue(pop.isShowing)
        return pop.contentView.findViewById<LinearLayout>(R.id.lly_body).children.toList()
    }

    @Test
    fun anArticleOpensWithItsMenu() {
        val activity = open(10004)
        assertEquals("Library adds free coding classes for teens", activity.currentNews!!.title)
        assertEquals(0, activity.viewModel.favorState.value)
        val rows = menu(activity).map { it.tag }
        assertEquals(listOf(MenuItemType.MENU_SHARE, MenuItemType.MENU_BOOK_MARK, MenuItemType.MENU_DAY_NIGHT, MenuItemType.MENU_LISTEN, MenuItemType.MENU_REPORT), rows)
    }

    @Test
    fun aFavouriteAddedFromTheMenuIsListed() {
        val activity = open(10007)
        menu(activity).first { it.tag == MenuItemType.MENU_BOOK_MARK }.performClick()
        assertTrue(StandIn.await { activity.viewModel.favorState.value == 1 })
        assertTrue(activity.isFavoriteNews())

        val favourites = FavorNewsViewModel()
        favourites.loadNewsFeed(0)
        assertTrue(StandIn.await { favourites.newsLiveData.value != null })
        val listed = favourites.newsLiveData.value!!.map { (it as NewsModel.CommonSmallItem).news.newsId }
        assertTrue(listed.contains(10007L))
    }

    @Test
    fun anArticleIsSharedWithTheServersLink() {
        val news = Gson().fromJson("""{"news_id":10002,"obj_type":0,"title":"High school team wins the state championship"}""", News::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareAppActivity::class.java)
            .putExtra("share_type", 0).putExtra("share_news", news)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, intent).setup().get()
        share.shareWithChannel(ShareItem.ITEM_MORE)
        assertTrue(StandIn.await { shadowOf(share).peekNextStartedActivity() != null })
        val chooser = shadowOf(share).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains(StandIn.start() + "s/"))
    }
}
