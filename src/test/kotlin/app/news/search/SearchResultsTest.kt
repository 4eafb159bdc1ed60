package app.news.search

import android.net.ConnectivityManager
import android.view.inputmethod.EditorInfo
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import androidx.fragment.app.Fragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import ui.binding.ConstraintTabPagerBinding

/**
 * The main screen's search box opens the search page; queries typed one after another on it each show their own
 * news, sources and posts (the stand-in's matches), and one that matches nothing shows the empty view; offline, the
 * posts' page shows the retry view alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchResultsTest {
    @Test
    fun queriesInARowShowTheirOwnNewsSourcesAndPosts() {
        val main = Device.launch()
        Device.tap((Device.fragment(main, NewsFragment::class.java).binding as ConstraintTabPagerBinding).contentBinding.root)
        val search = Device.open(SearchActivity::class.java)

        query(search, "from")
        // The results take the history panel's place.
        assertFalse(search.searchBinding.clyHistory.isShown)
        shows(search, "News", SearchNewsFragment::class.java, "Library adds free coding classes for teens", "Road repairs")
        shows(search, "Sources", SearchMediasFragment::class.java, "Riverton Courier", "Riverton Sports Desk")
        shows(search, "Posts", SearchContentFragment::class.java, "The farmers market on Oak Street", "Lost dog")

        query(search, "Sports")
        shows(search, "Posts", SearchContentFragment::class.java, search.getString(R.string.App_NoData), "The farmers market on Oak Street")
        shows(search, "Sources", SearchMediasFragment::class.java, "Riverton Sports Desk", "Riverton Courier")
        shows(search, "News", SearchNewsFragment::class.java, "High school team wins the state championship", "Library adds free coding classes for teens")

        query(search, "zebra crossing")
        shows(search, "News", SearchNewsFragment::class.java, search.getString(R.string.App_Search_Empty), "High school team wins the state championship")

        // Offline, a search shows the retry view in the posts' place, also after posts came back online.
        val connectivity = shadowOf(search.application.getSystemService(ConnectivityManager::class.java))
        val online = search.application.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val noNetwork = search.getString(R.string.App_No_NetWork)
        connectivity.setActiveNetworkInfo(null)
        query(search, "from")
        shows(search, "Posts", SearchContentFragment::class.java, noNetwork, search.getString(R.string.App_NoData))
        connectivity.setActiveNetworkInfo(online)
        query(search, "from")
        shows(search, "Posts", SearchContentFragment::class.java, "The farmers market on Oak Street", noNetwork)
        connectivity.setActiveNetworkInfo(null)
        query(search, "from")
        shows(search, "Posts", SearchContentFragment::class.java, noNetwork, "The farmers market on Oak Street")
    }

    /** The query typed in the search box and sent with the keyboard's search key. */
    private fun query(search: SearchActivity, words: String) {
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tap(search.searchBinding.etKey)
        search.searchBinding.etKey.setText(words)
        search.searchBinding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Device.settle()
    }

    /** The tab, tapped, shows this text (its list or its empty view) and no longer the other query's. */
    private fun shows(search: SearchActivity, tab: String, page: Class<out Fragment>, text: String, gone: String) {
        Thread.sleep(600)
        Device.tapText(search.searchBinding.tblResult, tab)
        val view = Device.fragment(search, page).requireView()
        Device.assertShows(view, text)
        assertTrue("$gone still shown in ${Device.texts(view)}", StandIn.await { Device.texts(view).none { it.contains(gone) } })
    }
}
