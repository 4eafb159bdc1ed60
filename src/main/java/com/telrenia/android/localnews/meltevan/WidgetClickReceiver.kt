/*
 * Builds a minimal News from the extras of a click broadcast and opens the news screen for it.
 */
package com.telrenia.android.localnews.meltevan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.model.News

class WidgetClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val newsId = intent.getLongExtra("news_id", 0)
        val linkUrl = intent.getStringExtra("link_url") ?: ""
        val copyrighted = intent.getIntExtra("copyrighted", 0)
        val news = News()
        news.newsId = newsId
        news.linkUrl = linkUrl
        news.copyrighted = copyrighted

        // The activity is started straight from the receiver's context with the intent built by
        // MelteVanHelper.
        context.startActivity(MelteVanHelper.newsIntent(context, news))
    }

    companion object {

        val WIDGET_CLICK =
            lazy { "" }
    }
}
