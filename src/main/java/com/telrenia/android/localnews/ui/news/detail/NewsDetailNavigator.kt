/*
 * Picks how a news item opens: as an in-app detail page via an Intent, or through NewsLinkOpener
 * as an external link. The public open* entry points (regular list, launcher, push, FCM push) each
 * fill an IntentParams and go through startNewsDetail, which calls createIntent. Before building
 * the Intent, createIntent trims the detail pages tracked in activityRefs and openedNewsIds.
 * activityRefs and openedNewsIds are shared singleton state, and nothing here synchronizes access
 * to them, so callers are expected to use them from the main thread.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.news.db.NewsRepository
import app.news.detail.RecommendSource
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util.JsonUtil
import app.util5.NewsLinkOpener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.util.Objects

object NewsDetailNavigator {
    /**
     * Weak references to detail pages, with the front treated as the oldest; a page that is
     * already gone reads as null and is skipped by finish() calls.
     */
    val activityRefs = ArrayDeque<WeakReference<NewsDetailActivity>>()
    /**
     * Values are news ids and iteration follows insertion order, so the first entry is the
     * earliest one recorded; createIntent only matches on values.
     */
    val openedNewsIds = LinkedHashMap<Int, Long>()
    val appConfig = NewsRepository.instance

    fun createIntent(context: FragmentActivity, intentObj: IntentParams): Intent {
        // Cap on tracked detail pages: 1 on devices with under 3 GB of memory, 5 otherwise.
        val maxActivitySize = if (DeviceUtils.isMemoryUnder3Gb()) {
            1
        } else {
            5
        }
        // On reaching the cap, the oldest page is finished and the first id entry is dropped,
        // which keeps the count below the cap before another page opens. Example: 5 tracked on a
        // large device drops to 4.
        if (activityRefs.size >= maxActivitySize) {
            // drop the oldest detail page
            activityRefs.removeAt(0).let {
                Objects.toString(it.get())
                it.get()?.finish()
            }
            openedNewsIds.entries.run {
                val i = iterator()
                if (i.hasNext()) {
                    Objects.toString(i.next())
                    i.remove()
                }
            }
            Objects.toString(openedNewsIds)
        }

        // If this news id is already open, every tracked page showing it is finished and all id
        // entries with that value are removed, so a news item never has two live pages. Failures
        // are only printed, and the Intent is still built.
        runCatching {
            if (openedNewsIds.containsValue(intentObj.newsId)) {
                // The matches are collected first so that activityRefs is not changed while it is
                // being iterated.
                val removeRefs = mutableListOf<WeakReference<NewsDetailActivity>>()
                activityRefs.forEach { ref ->
                    ref.get()?.news?.takeIf { it.newsId == intentObj.newsId }?.let {
                        removeRefs.add(ref)
                    }
                }

                removeRefs.forEach { ref ->
                    Objects.toString(ref.get())
                    ref.get()?.finish()

                    activityRefs.remove(ref)
                    openedNewsIds.entries.run {
                        val i = iterator()
                        while (i.hasNext()) {
                            if (i.next().value == intentObj.newsId) {
                                i.remove()
                            }
                        }
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
        }

        // Extras are keyed by literal strings, which NewsDetailActivity must read back with the
        // same spelling. pushType and upEventFrom are added only when they are non-null.
        return Intent(context, NewsDetailActivity::class.java).apply {
            putExtra("intent_key_news_id", intentObj.newsId)
            putExtra("intent_key_news_objtype", intentObj.objType)
            intentObj.pushType?.let {
                putExtra("INTENT_KEY_PUSH_TYPE", it)
            }
            intentObj.upEventFrom?.let {
                putExtra("INTENT_KEY_UP_EVENT_FROM", it)
            }
            putExtra("INTENT_KEY_IS_ADD_COMMENT", intentObj.addComment)
            putExtra("INTENT_KEY_RECOMMEND_SOURCE", intentObj.recommendSource)
            putExtra("INTENT_KEY_HOT_EVENT_NEWS", intentObj.zalneLix)
        }
    }

    fun openNews(
        activity: FragmentActivity,
        news: News,
        upEventFrom: String = "",
        recommendSource: RecommendSource = RecommendSource.DEFAULT
    ) {
        // Items flagged for a custom tab skip the detail page entirely. For all others, zalneLix
        // comes from isAiNews().
        if (news.showCustomTab()) {
            NewsLinkOpener.openNewsLinkSafely(news, true)
        } else {
            val params = IntentParams().apply {
                this.newsId = news.newsId
                this.objType = news.objType
                this.upEventFrom = upEventFrom
                this.recommendSource = recommendSource.value
                this.zalneLix = news.isAiNews()
            }
            startNewsDetail(activity, params)
        }
    }

    fun openLauncherNews(activity: MainActivity) {
        // A pending launch request is read once: the field is cleared at the end, whether it was
        // used or absent.
        val detailFragmentListener: LaunchInfo? = NewsApplication.detailFragmentListener
        detailFragmentListener?.apply {
            val launchNewsId = newsId
            val launchObjType = objType
            val launchUrl = url
            val launchZalneLix = zalneLix
            // The detail page opens for any launch that has a nonzero source, a true zalneLix, or
            // an objType other than ObjTypeEnum.New. Only a plain New item with source 0 opens its
            // url externally.
            if (source != 0 || launchZalneLix || launchObjType != ObjTypeEnum.New.type) {
                // not a plain news link, open the detail page
                val intentObj = IntentParams().apply {
                    this.newsId = launchNewsId
                    this.objType = launchObjType
                    this.zalneLix = launchZalneLix
                    upEventFrom = "Launcher"
                }
                startNewsDetail(activity, intentObj)
                // This exits only the apply block, so the clear below still runs after the detail
                // page starts.
                return@apply
            }

            // open out url
            val news = News().apply {
                linkUrl = launchUrl
                this.newsId = launchNewsId
                this.objType = launchObjType
            }
            NewsLinkOpener.openNewsLinkSafely(news, true)
        }

        NewsApplication.detailFragmentListener = null
    }

    fun openPushNews(
        activity: FragmentActivity,
        newsId: Long,
        pushType: String? = null,
        objType: Int = 0,
        addComment: Boolean = false,
        linkUrl: String? = null,
        showDetail: Boolean = true,
        zalneLix: Int = 0
    ) {
        // The external link is used only when showDetail is false and objType is New; a null
        // linkUrl becomes an empty string. Every other combination opens the detail page.
        if (showDetail.not() && objType == ObjTypeEnum.New.type) {
            val news = News().apply {
                this.newsId = newsId
                this.objType = objType
                this.linkUrl = linkUrl ?: ""
            }
            NewsLinkOpener.openNewsLinkSafely(news, true)
        } else {
            // open detail page
            val intentObj = IntentParams().apply {
                this.newsId = newsId
                this.objType = objType
                this.pushType = pushType
                this.addComment = addComment
                // The Int flag becomes a Boolean only when it equals 1; for example 0 or 2 give
                // false.
                this.zalneLix = zalneLix == 1
                upEventFrom = "Push"
            }
            startNewsDetail(activity, intentObj)
        }
    }

    fun openFcmPushNews(
        activity: FragmentActivity,
        newsId: Long,
        pushType: String? = null,
        objType: Int = 0,
        linkUrl: String? = null,
        showDetail: Boolean? = true,
        zalneLix: Int = 0
    ) {
        // A null showDetail counts as showing the detail page. A null linkUrl leaves the News
        // default link unchanged.
        if (showDetail != null && showDetail.not() && objType == ObjTypeEnum.New.type) {
            val news = News().apply {
                linkUrl?.let {
                    this.linkUrl = it
                }
                this.newsId = newsId
                this.objType = objType
            }
            NewsLinkOpener.openNewsLinkSafely(news, true)
        } else {
            // open detail page
            val intentObj = IntentParams().apply {
                this.newsId = newsId
                this.objType = objType
                this.pushType = pushType
                this.zalneLix = zalneLix == 1
                upEventFrom = "FcmPush"
            }
            startNewsDetail(activity, intentObj)
        }
    }

    fun startNewsDetail(activity: FragmentActivity, intentObj: IntentParams) {
        // The page starts first. Afterwards, a stored deep-link news entry is cleared if it names
        // the same id, so it isn't opened again.
        activity.startActivity(createIntent(activity, intentObj))
        // Any exception while reading or parsing the stored JSON leaves news null, so nothing gets
        // cleared.
        val news = try {
            var deepNewsJson = ""
            try {
                deepNewsJson = MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            JsonUtil.fromJson(deepNewsJson, News::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        if (news != null && news.newsId == intentObj.newsId) {
            KvStore.putObject(null, "deep_link_news")
        }
    }

    /**
     * Snapshot of a pending launcher request, read and then cleared by openLauncherNews.
     */
    class LaunchInfo(
        val newsId: Long,
        val objType: Int,
        val source: Int,
        val url: String,
        val zalneLix: Boolean
    )

    /**
     * Mutable bag of Intent values. Defaults: id 0, objType 0, no push type or event source,
     * recommendSource 0, both flags false.
     */
    class IntentParams {
        var newsId: Long = 0
        var objType: Int = 0
        var upEventFrom: String? = null
        var pushType: String? = null
        var recommendSource: Int = 0
        var addComment: Boolean = false
        var zalneLix: Boolean = false
    }
}

/** Push entry: the copyright flag decides whether the detail page shows, the AI flag marks a hot event. */
fun openPushNews(
    activity: FragmentActivity,
    newsId: Long,
    fromType: String? = null,
    type: Int = 0,
    isClickReply: Boolean = false,
    webLinkUrl: String? = null,
    copyRightFlag: Boolean = true,
    aiRewriteFlag: Int = 0
) = NewsDetailNavigator.openPushNews(activity, newsId, fromType, type, isClickReply, webLinkUrl, copyRightFlag, aiRewriteFlag)

fun openFcmPushNews(
    activity: FragmentActivity,
    newsId: Long,
    pushType: String? = null,
    objType: Int = 0,
    webLinkUrl: String? = null,
    copyRightFlag: Boolean? = true,
    aiRewriteFlag: Int = 0
) = NewsDetailNavigator.openFcmPushNews(activity, newsId, pushType, objType, webLinkUrl, copyRightFlag, aiRewriteFlag)
