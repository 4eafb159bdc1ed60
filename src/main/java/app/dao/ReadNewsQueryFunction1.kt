package app.dao

import app.popup.HasShowMostCommentNews
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.SelectTimeTrendsEvent
import com.telrenia.android.localnews.model.ReadNews
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.weather.data.WeatherAlert
import java.util.concurrent.TimeUnit

class ReadNewsQueryFunction1(
    val caseId: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (caseId) {
                0 -> {
                    (p1 as c4.b_2).B0("DELETE FROM pop_recommend_news WHERE id IN (SELECT id FROM pop_recommend_news ORDER BY id ASC LIMIT ?)").use {
                        it.c(1, 500L)
                        it.z0()
                    }
                    Unit
                }

                // Rows come back most recently read first.
                1 -> (p1 as c4.b_2).B0("SELECT * FROM read_news ORDER BY last_read_time DESC").use {
                    buildList {
                        // Column indexes are looked up once, before the loop, not once per row.
                        val newsId__ = a4.k_2.d(it, "news_id")
                        val title = a4.k_2.d(it, "title")
                        val type_ = a4.k_2.d(it, "type")
                        val org_img_url = a4.k_2.d(it, "org_img_url")
                        val img_url = a4.k_2.d(it, "img_url")
                        val link_url = a4.k_2.d(it, "link_url")
                        val copyrighted = a4.k_2.d(it, "copyrighted")
                        val publish_time = a4.k_2.d(it, "publish_time")
                        val obj_type = a4.k_2.d(it, "obj_type")
                        val media_id = a4.k_2.d(it, "media_id")
                        val media_name = a4.k_2.d(it, "media_name")
                        val media_icon_url = a4.k_2.d(it, "media_icon_url")
                        val last_read_time = a4.k_2.d(it, "last_read_time")
                        val ai_rewrite_flag = a4.k_2.d(it, "ai_rewrite_flag")
                        // Each call moves to the next row. An empty table gives an empty list.
                        while (it.z0()) {
                            add(
                                ReadNews(
                                    it.getLong(newsId__),
                                    it.i0(title),
                                    it.getLong(type_).toInt(),
                                    it.i0(org_img_url),
                                    it.i0(img_url),
                                    it.i0(link_url),
                                    it.getLong(copyrighted).toInt(),
                                    it.getLong(publish_time),
                                    it.getLong(obj_type).toInt(),
                                    it.getLong(media_id).toInt(),
                                    it.i0(media_name),
                                    it.i0(media_icon_url),
                                    it.getLong(last_read_time),
                                    it.getLong(ai_rewrite_flag).toInt(),
                                )
                            )
                        }
                    }
                }

                2 -> {
                    val event = SelectTimeTrendsEvent(p1 as RealtimeNewsType)
                    (SharedViewModels.getEventBus() as EventBus?)?.postEvent(false, SelectTimeTrendsEvent::class.java.name, event)
                    Unit
                }

                // True only when strictly more than 3 days (259,200,000 ms) have passed since
                // showTime. Exactly 3 days gives false.
                3 -> System.currentTimeMillis() - (p1 as HasShowMostCommentNews).showTime > TimeUnit.DAYS.toMillis(3)

                4 -> {
                    // A null alert still gives a string: "desc: null, md5: null".
                    val alert = p1 as WeatherAlert?
                    "desc: ${alert?.desc}, md5: ${alert?.md5}"
                }

                else -> (p1 as MatchResult).groupValues[1]
            }
}
