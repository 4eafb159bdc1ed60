package com.telrenia.android.localnews.testing

import actions.RelatedNewsAdapter
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A reader of an opened article, for the reading job tests. */
object Reader {
    /**
     * The article shows its title and its body, each paragraph apart (as text rows, or, on a device with a WebView, in
     * the page its web view is given: Robolectric's web views draw nothing), says nothing of favourites as it opens,
     * and lists its related news at its end; returns their list.
     */
    fun assertReads(article: NewsDetailActivity): RecyclerView {
        assertTrue(StandIn.await { article.currentNews != null })
        val news = article.currentNews!!
        val root = article.window.decorView
        Device.assertShows(root, news.title)
        val paragraphs = news.content.removePrefix("<p>").removeSuffix("</p>").split("</p><p>")
        fun body() = Device.texts(root) + Device.shown(root).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }
        assertTrue("${news.title}: $paragraphs are not shown apart in ${body()}", StandIn.await {
            Device.layOut(root)
            body().any { paragraphs[0].take(40) in it } && paragraphs.zipWithNext().all { (a, b) ->
                body().any { "${a.takeLast(12)}\n${b.take(12)}" in it || "${a.takeLast(12)}</p><p>${b.take(12)}" in it }
            }
        })
        // The favourite state checked as it opens changes nothing.
        assertTrue(StandIn.await { article.viewModel.favorState.value != null })
        Device.settle()
        listOf(R.string.App_CancelCollected, R.string.App_Favor_Success).forEach { assertFalse(ShadowToast.showedToast(article.getString(it))) }
        // Its page loads, as a device's web view reports it (Robolectric's load nothing); then, at its end, its related news.
        Device.shown(root).filterIsInstance<WebView>().filter { shadowOf(it).lastLoadDataWithBaseURL != null }.forEach {
            shadowOf(it).webChromeClient?.onProgressChanged(it, 100)
            shadowOf(it).webViewClient.onPageFinished(it, it.url)
        }
        val list = Device.shownView(root, R.id.list_content) as RecyclerView
        var related: RecyclerView? = null
        assertTrue("${news.title}: no related news", StandIn.await {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            Device.settle()
            related = Device.shown(root).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is RelatedNewsAdapter }
            (related?.adapter?.itemCount ?: 0) >= 2
        })
        Device.assertShows(root, article.getString(R.string.App_Related_news))
        return related!!
    }
}
