package com.telrenia.android.localnews.ui.news.detail

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.popup.MenuItemType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import ui.binding.FragmentLocalGuideBinding
import ui.binding.TabsWithHeaderBinding
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.testing.Reader
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.widget.TypeFaceFontView
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Reading, from the launcher against the stand-in server: a feed row opens its article, which shows its text and images. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewsDetailStandInTest {
    private fun feeds(main: MainActivity): List<Fragment> =
        main.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    /** The article that opened is the one of this title; it reads (Reader) and shows its cover, if it has one (a video's is its player). */
    private fun assertArticle(title: String): NewsDetailActivity {
        val article = Device.open(NewsDetailActivity::class.java)
        val root = article.window.decorView
        Reader.assertReads(article)
        assertEquals(title, article.currentNews!!.title)
        if (article.currentNews!!.hasCover() && !article.currentNews!!.isVideoNews()) assertTrue("$title: no cover", StandIn.await {
            (Device.shownView(root, R.id.list_content) as RecyclerView).scrollToPosition(0)
            Device.shown(root).any { it.id == R.id.cover_image && (it as ImageView).drawable != null }
        })
        return article
    }

    /** The first two of a feed's articles (not its posts, nor its links, which open in the link page) each open, and read; then back to the feed. */
    private fun twoRowsOpen(list: RecyclerView, rows: () -> List<NewsModel>) {
        val news = rows().filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }.filter { it.isNews() && it.isCopyrighted() }.take(2)
        assertEquals(2, news.size)
        for (item in news) {
            Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
            Device.tap(Device.row(list, rows().indexOfFirst { (it as? NewsModel.CommonNewsItem)?.news?.newsId == item.newsId }))
            Device.back(assertArticle(item.title))
        }
    }

    @Test
    fun aForYouRowOpensItsArticle() {
        val root = openPick().second.window.decorView
        // At its end, the reaction bar spans the row and the tags are listed.
        (Device.shownView(root, R.id.list_content) as RecyclerView).scrollBy(0, 100000)
        Device.settle()
        assertTrue(Device.shown(root).filter { it.id == R.id.ll_share }.all { it.width > 0 && it.height > 0 })
        Device.assertShows(Device.shownView(root, R.id.tags), "History")
        // Another row of the feed, of two paragraphs, on a device without a WebView (its text rows).
        Reader.assertReads(Device.article("City council approves new park on the east side", webView = false))
    }

    @Test
    fun aForYouShortVideoAndPostOpenOnTheirOwnContent() {
        val main = Device.launch()
        assertTrue(StandIn.await { Device.shown(main.window.decorView).any { it is RecyclerView && it.id == R.id.list } })
        val list = Device.shown(main.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.list }
        fun tapRow(text: String) {
            list.scrollToPosition(0)
            assertTrue("no \"$text\"", StandIn.await { Device.texts(list).contains(text) || false.also { list.scrollBy(0, list.height / 3); Device.settle() } })
            Device.tapText(list, text)
        }
        // The short video shows in the feed's row of videos, and plays in the video page.
        tapRow("Watch: the new park from above")
        val video = Device.open(VideoDetailActivity::class.java)
        Device.assertShows(video.window.decorView, "Watch: the new park from above")
        Device.back(video)
        // A user's post shows its author, its text and its picture.
        val post = "The farmers market on Oak Street opens again this Saturday from 8 am, with twenty stalls and live music."
        tapRow(post)
        val root = Device.open(NewsDetailActivity::class.java).window.decorView
        Device.assertShows(root, "Maria Lopez")
        Device.assertShows(root, post)
        assertTrue(StandIn.await { Device.shown(Device.shownView(root, R.id.cover_content)).any { (it as? ImageView)?.drawable != null } })
    }

    @Test
    fun aVideoRowOpensItsArticleWithItsPlayer() {
        val root = Device.article("Video: the harbour at dawn").window.decorView
        // The article's player, a web view in its media box, is given the video and told to play it
        // (Robolectric's web views load nothing and are never sized).
        assertTrue(StandIn.await {
            Device.layOut(root)
            Device.shown(root).filter { it.id == R.id.media_container }.flatMap { Device.shown(it) }.filterIsInstance<WebView>()
                .any { shadowOf(it).lastLoadedUrl?.contains("setAttribute('autoplay', true)") == true } || false.also { Device.settle() }
        })
    }

    @Test
    fun aVideoArticleShowsItsPlayerAgainAfterHome() {
        val article = Device.article("Video: the harbour at dawn")
        val root = article.window.decorView
        fun players() = Device.layOut(root).let { Device.shown(root).filter { it.id == R.id.media_container }.flatMap { Device.shown(it) }.filterIsInstance<WebView>() }
        assertTrue(StandIn.await { players().isNotEmpty() || false.also { Device.settle() } })
        // The page lets its player go when it leaves and makes a new one when it shows again: the new one plays in the media box.
        Device.homeAndBack(article)
        assertTrue(StandIn.await {
            players().let { it.isNotEmpty() && it.none { v -> shadowOf(v).wasDestroyCalled() } && it.any { v -> shadowOf(v).lastLoadedUrl?.contains("autoplay") == true } }
                || false.also { Device.settle() }
        })
    }

    @Test
    fun aHeadlinesRowOpensItsArticle() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_news))
        Device.tapText(main.window.decorView, "Headlines")
        val headlines = feeds(main).filterIsInstance<HeadlinesFragment>().single()
        assertTrue(StandIn.await { headlines.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
        twoRowsOpen(headlines.recyclerView!!) { headlines.adapter!!.currentList }
    }

    private val pick = "Editor's pick: how the old mill became the town's library"

    /** From the launcher, the for-you editor's pick opened. */
    private fun openPick(): Pair<MainActivity, NewsDetailActivity> {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_news))
        Device.assertShows(main.window.decorView, pick)
        Device.tapText(main.window.decorView, pick)
        return main to assertArticle(pick)
    }

    @Test
    fun theCoverOpensInThePictureViewer() {
        val (_, article) = openPick()
        Device.tap(Device.shownView(article.window.decorView, R.id.cover_image))
        val viewer = Device.open(ImageViewerActivity::class.java)
        val root = viewer.window.decorView
        // The picture, its page count and its download button show.
        assertTrue(StandIn.await { (Device.shown(root).firstOrNull { it.id == R.id.big_image } as ImageView?)?.drawable is BitmapDrawable })
        Device.assertShows(root, "1/1")
        assertTrue(listOf(R.id.action_download, R.id.ic_load).map { Device.shownView(root, it) }.all { it.width > 0 && it.height > 0 })
        // A tap on the picture closes the viewer.
        Device.tap(Device.shownView(root, R.id.big_image))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun aRowsMoreIconOffersItsReport() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_news))
        Device.assertShows(main.window.decorView, pick)
        var row: android.view.View = Device.shownWithText(main.window.decorView, pick)
        while (row.parent !is RecyclerView) row = row.parent as android.view.View
        Device.tap(row.findViewById(R.id.iv_report))
        val report = Device.fragment(main, NewsReportDialogFragment::class.java)
        Device.assertShows(Device.dialogRoot(report), "Block Springfield Daily")
        // A tap beside its card closes it.
        Thread.sleep(600) // the app drops a second tap within half a second (wall clock)
        Device.tap(report.binding!!.root)
        assertTrue(StandIn.await { Device.settle(); !report.isAdded })
    }

    @Test
    fun theMenusReportSendsTheChosenReason() {
        val (_, article) = openPick()
        fun report(): android.view.View {
            Device.tap(menu(article).first { it.tag == MenuItemType.MENU_REPORT })
            return Device.dialogRoot(Device.fragment(article, NewsReportDialogFragment::class.java))
        }
        // Its reasons, one under another.
        val sheet = report()
        val reasons = listOf(R.string.App_NotInterested, R.string.App_Fake_News, R.string.App_Report_Others).map { Device.shownWithText(sheet, article.getString(it)) }
        fun top(view: android.view.View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        assertTrue(reasons.zipWithNext().all { (a, b) -> top(a) + a.height <= top(b) })
        // False information: the stand-in keeps the report.
        Device.tapText(sheet, article.getString(R.string.App_Fake_News))
        assertTrue(StandIn.await { StandIn.table("untruth_reports").any { "10201" in it } })
        // Another reason, in the user's words.
        Device.tapText(report(), article.getString(R.string.App_Report_Others))
        val custom = Device.dialogRoot(Device.fragment(article, CustomReportDialogFragment::class.java))
        (Device.shownView(custom, R.id.content) as EditText).setText("The opening date is wrong")
        Device.tapText(custom, article.getString(R.string.App_Report_Submit))
        assertTrue(StandIn.await { StandIn.table("ai_feedback").any { "The opening date is wrong" in it && "10201" in it } })
    }

    /** The rows of the article's menu, opened from the action bar's "more" icon. */
    private fun menu(article: NewsDetailActivity): List<android.view.View> {
        Device.tap(article.viewBinding().actionBar.iconThree)
        return article.menuPopup!!.contentView.findViewById<LinearLayout>(R.id.lly_body).children.toList()
    }

    @Test
    fun theMenuShowsItsRowsAndAFavouriteIsListedAndOpens() {
        val (main, article) = openPick()
        val rows = menu(article)
        assertTrue(rows.all { it.isShown && it.width > 0 && it.height > 0 })
        assertEquals(listOf(MenuItemType.MENU_FONT_SIZE, MenuItemType.MENU_SHARE, MenuItemType.MENU_BOOK_MARK,
            MenuItemType.MENU_DAY_NIGHT, MenuItemType.MENU_LISTEN, MenuItemType.MENU_REPORT), rows.map { it.tag })
        Device.tap(rows.first { it.tag == MenuItemType.MENU_BOOK_MARK })
        assertTrue(StandIn.await { article.viewModel.favorState.value == 1 })
        // The me tab's favourites list it, and its row opens it.
        Device.back(article)
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(main.findViewById(R.id.layout_favor))
        val favor = Device.open(FavorActivity::class.java)
        val favourites = favor.window.decorView
        Device.assertShows(favourites, pick)
        Device.tapText(favourites, pick)
        Device.back(Device.open(NewsDetailActivity::class.java))
        // A long press offers its removal, which takes it off the list.
        var row: android.view.View = Device.shownWithText(favourites, pick)
        while (!row.isLongClickable) row = row.parent as android.view.View
        row.performLongClick()
        Device.settle()
        val options = favor.supportFragmentManager.fragments.filterIsInstance<FavorNewsDialogFragment>().single()
        Device.tapText(options.requireView(), "Remove from favorites")
        assertTrue(StandIn.await { pick !in Device.texts(favourites) })
        // The undo pop-up says so; its Undo brings the favourite back.
        val undo = Device.fragment(favor, FavorNewsFragment::class.java).popupWindow!!
        assertTrue(undo.isShowing)
        Device.assertShows(undo.contentView, favor.getString(R.string.App_CancelCollected))
        Device.tapText(undo.contentView, favor.getString(R.string.App_Favor_Revoke))
        Device.assertShows(favourites, pick)
    }

    @Test
    fun aReadArticleIsInReadHistoryAndStaysInTheFeed() {
        val (main, article) = openPick()
        Device.back(article)
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(main.findViewById(R.id.layout_read))
        Device.assertShows(Device.open(ReadNewsActivity::class.java).window.decorView, pick)
        // The app started again still shows it in for-you.
        Device.assertShows(Device.launch().window.decorView, pick)
    }

    @Test
    fun theRubbishIconOfReadHistoryShowsTheDeleteBar() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(main.findViewById(R.id.layout_read))
        val read = Device.open(ReadNewsActivity::class.java)
        Device.tap(read.findViewById(R.id.action_right_main_menu))
        Device.shownView(read.window.decorView, R.id.mb_del)
        assertTrue(!read.findViewById<android.view.View>(R.id.toolbar).isShown)
    }

    @Test
    fun aSearchResultOpensItsArticle() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_local))
        Device.tap((main.mainLocalFragment.binding as TabsWithHeaderBinding).headerInclude.llSearch)
        val search = Device.open(SearchActivity::class.java)
        val key = search.findViewById<EditText>(R.id.et_key)
        key.setText("bridge")
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val title = "Road repairs to close the main bridge for a week"
        Device.assertShows(search.window.decorView, title)
        Device.tapText(search.window.decorView, title)
        assertArticle(title)
    }

    @Test
    fun aSharedLinkOpensTheArticleThroughTheSplash() {
        val (_, article) = openPick()
        Device.tap(menu(article).first { it.tag == MenuItemType.MENU_SHARE })
        val share = Device.open(ShareAppActivity::class.java)
        var sheet: ShareDialog? = null
        assertTrue(StandIn.await { sheet = share.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull(); sheet?.view != null })
        // The sheet slides up.
        Device.settle(java.time.Duration.ofSeconds(2))
        Device.tapText(sheet!!.requireView(), "Copy link")
        val clipboard = share.getSystemService(ClipboardManager::class.java)
        assertTrue(StandIn.await { clipboard.primaryClip != null })
        val link = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(link, link.startsWith("https://www.newsshare.example/"))
        // The link, opened on a device, goes through the splash to the main screen, which opens the article.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // The shared news fetched after the splash has gone on starts the main screen again, with it.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var detail: NewsDetailActivity? = null
        assertTrue(StandIn.await {
            generateSequence { app.nextStartedActivity }.forEach {
                when (it.component?.className) {
                    MainActivity::class.java.name -> Robolectric.buildActivity(MainActivity::class.java, it).setup().visible()
                    NewsDetailActivity::class.java.name -> detail = Robolectric.buildActivity(NewsDetailActivity::class.java, it).setup().visible().get()
                }
            }
            detail != null
        })
        Device.settle()
        Device.assertShows(detail!!.window.decorView, pick)
        Reader.assertReads(detail!!)
    }

    @Test
    fun storiesSendsTheArticleAsAnImage() {
        val (main, article) = openPick()
        Device.tap(menu(article).first { it.tag == MenuItemType.MENU_SHARE })
        val share = Device.open(ShareAppActivity::class.java)
        Device.settle(java.time.Duration.ofSeconds(2))
        Device.tapText(Device.fragment(share, ShareDialog::class.java).requireView(), "Stories")
        // The article's card (its QR code) is drawn and sent as a picture, and the loading dialog closes.
        var sent: Intent? = null
        assertTrue(StandIn.await { sent = generateSequence { shadowOf(main.application).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; sent != null })
        assertTrue(sent!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) != null)
        assertTrue(share.supportFragmentManager.fragments.none { (it as? LoadingDialogFragment)?.isDialogShowing() == true })
    }

    @Test
    fun theFontSizeSliderEnlargesTheText() {
        val (_, article) = openPick()
        // The body's size: its text's, or, in an HTML article's web view, its text zoom.
        fun size() = Device.shown(article.window.decorView).firstNotNullOfOrNull {
            (it as? TextView)?.takeIf { it.id == R.id.subtitle_text }?.textSize
                ?: (it as? WebView)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL != null }?.settings?.textZoom?.toFloat()
        } ?: 0f
        (Device.shownView(article.window.decorView, R.id.list_content) as RecyclerView).scrollToPosition(0)
        Device.settle()
        val before = size()
        assertTrue(before > 0)
        Device.tap(menu(article).first { it.tag == MenuItemType.MENU_FONT_SIZE })
        var dialog: TypeFaceFontDialogFragment? = null
        assertTrue(StandIn.await { dialog = article.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().firstOrNull(); dialog?.view != null })
        // A finger on the slider's large end, once the slider is laid out.
        val slider = dialog!!.requireView().findViewById<TypeFaceFontView>(R.id.type_face_view)
        assertTrue(StandIn.await { slider.trackRect != null })
        Device.settle()
        assertTrue(slider.isShown && slider.width > 0)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, slider.width - 10f, slider.height / 2f, 0))
        }
        assertTrue(StandIn.await { size() > before })
    }

    @Test
    fun aFollowedMediumsRowOpensItsArticle() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_setting))
        val settings = Device.open(AppSettingActivity::class.java)
        Device.tap(settings.findViewById(R.id.menu_find))
        val discoveryScreen = Device.open(DiscoveryMediaActivity::class.java)
        val discovery = discoveryScreen.window.decorView
        Device.assertShows(discovery, "Springfield Daily")
        Device.tap((Device.shownWithText(discovery, "Springfield Daily").parent as android.view.View).findViewById(R.id.tv_follow))
        Device.back(discoveryScreen)
        Device.back(settings)
        Device.tap(Device.shownView(main.window.decorView, R.id.layout_follow))
        val follow = Device.fragment(Device.open(FollowedMediaActivity::class.java), FollowFragment::class.java)
        assertTrue(StandIn.await { follow.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
        val at = follow.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }
        val news = (follow.adapter!!.currentList[at] as NewsModel.CommonNewsItem).news
        Device.tap(Device.row(follow.recyclerView!!, at))
        assertArticle(news.title)
    }

    @Test
    fun aLocalRowOpensItsArticle() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_local))
        val tabs = main.mainLocalFragment.binding as TabsWithHeaderBinding
        assertTrue(StandIn.await { tabs.tabLayout.tabCount > 1 })
        Device.tap(tabs.tabLayout.getTabAt(1)!!.view)
        // A user with no city yet (no earlier test of the run chose one) first picks it.
        var guide: LocalGuideFragment? = null
        if (StandIn.await(java.time.Duration.ofSeconds(5)) { guide = main.mainLocalFragment.getTabFragment(1) as? LocalGuideFragment; guide?.isResumed == true }) {
            val cities = guide!!.binding as FragmentLocalGuideBinding
            cities.inputCityKey.setText("Springf")
            assertTrue(StandIn.await { cities.rvCityList.findViewHolderForAdapterPosition(0) != null })
            Device.tap(Device.row(cities.rvCityList, 0))
        }
        var local: LocalFragment? = null
        assertTrue(StandIn.await { local = main.mainLocalFragment.getTabFragment(1) as? LocalFragment
            local?.adapter?.currentList?.any { it is NewsModel.CommonNewsItem } == true })
        twoRowsOpen(local!!.recyclerView!!) { local!!.adapter!!.currentList }
    }
}
