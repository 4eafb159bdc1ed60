package com.telrenia.android.localnews.ui.news

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator

/** A news detail page to open: the news, its transition and extras for the page's intent. */
class NewsJumpParams(val news: News, val action: Int = 0, val extraArgs: Bundle? = null)

/** Opens the detail page of params.news with its extras; LEFT_IN_RIGHT_OUT slides it in from the right. */
fun FragmentActivity.uiAction2(params: NewsJumpParams) {
    val news = params.news
    val intent = NewsDetailNavigator.createIntent(this, NewsDetailNavigator.IntentParams().apply {
        newsId = news.newsId
        objType = news.objType
        zalneLix = news.isAiNews()
    })
    params.extraArgs?.let { intent.putExtras(it) }
    startActivity(intent)
    if (params.action == NewsDetailActivity.LEFT_IN_RIGHT_OUT) {
        overridePendingTransition(R.anim.translate_in_activity, R.anim.translate_out_activity)
    }
}
