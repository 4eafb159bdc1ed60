/*
 * Bundles database and helper actions chosen by caseId and applied to p1. They trim
 * pop_recommend_news, read the whole read_news table into ReadNews objects, post a time-trend
 * event, and check whether a popup was shown more than three days ago. The rest format a weather
 * alert as text or take a regex group. Each case casts p1 to its own type, so the caller must pair
 * each case number with the right argument.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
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
                    (p1 as SQLiteConnection).prepare("DELETE FROM pop_recommend_news WHERE id IN (SELECT id FROM pop_recommend_news ORDER BY id ASC LIMIT ?)").use {
                        // Deletes the 500 rows with the smallest ids. When fewer than 500 rows
                        // exist, every row is removed.
                        it.bindLong(1, 500L)
                        it.step()
                    }
                    Unit
                }

                1 -> (p1 as SQLiteConnection).prepare("SELECT * FROM read_news ORDER BY last_read_time DESC").use {
                    buildList {
                        // Column indexes are looked up once by name before the loop, so a missing
                        // column throws at once instead of on the first row.
                        val newsId__ = getColumnIndexOrThrow(it, "news_id")
                        val title = getColumnIndexOrThrow(it, "title")
                        val type_ = getColumnIndexOrThrow(it, "type")
                        val org_img_url = getColumnIndexOrThrow(it, "org_img_url")
                        val img_url = getColumnIndexOrThrow(it, "img_url")
                        val link_url = getColumnIndexOrThrow(it, "link_url")
                        val copyrighted = getColumnIndexOrThrow(it, "copyrighted")
                        val publish_time = getColumnIndexOrThrow(it, "publish_time")
                        val obj_type = getColumnIndexOrThrow(it, "obj_type")
                        val media_id = getColumnIndexOrThrow(it, "media_id")
                        val media_name = getColumnIndexOrThrow(it, "media_name")
                        val media_icon_url = getColumnIndexOrThrow(it, "media_icon_url")
                        val last_read_time = getColumnIndexOrThrow(it, "last_read_time")
                        val ai_rewrite_flag = getColumnIndexOrThrow(it, "ai_rewrite_flag")
                        // Each step moves to the next row, largest last_read_time first. An empty
                        // table gives an empty list.
                        while (it.step()) {
                            // Integer columns are read as Long and narrowed with toInt wherever
                            // ReadNews takes an Int.
                            add(
                                ReadNews(
                                    it.getLong(newsId__),
                                    it.getText(title),
                                    it.getLong(type_).toInt(),
                                    it.getText(org_img_url),
                                    it.getText(img_url),
                                    it.getText(link_url),
                                    it.getLong(copyrighted).toInt(),
                                    it.getLong(publish_time),
                                    it.getLong(obj_type).toInt(),
                                    it.getLong(media_id).toInt(),
                                    it.getText(media_name),
                                    it.getText(media_icon_url),
                                    it.getLong(last_read_time),
                                    it.getLong(ai_rewrite_flag).toInt(),
                                )
                            )
                        }
                    }
                }

                2 -> {
                    // The event carries the selected RealtimeNewsType and is posted under its
                    // class name. Nothing is posted when the event bus is null.
                    val event = SelectTimeTrendsEvent(p1 as RealtimeNewsType)
                    SharedViewModels.getEventBus()?.postEvent(false, SelectTimeTrendsEvent::class.java.name, event)
                    Unit
                }

                // Three days is 259,200,000 ms. The result is true only when strictly more time
                // than that has passed since showTime, so exactly three days gives false.
                3 -> System.currentTimeMillis() - (p1 as HasShowMostCommentNews).showTime > TimeUnit.DAYS.toMillis(3)

                4 -> {
                    // A null alert makes the string templates print "null" for both fields instead
                    // of throwing.
                    val alert = p1 as WeatherAlert?
                    "desc: ${alert?.desc}, md5: ${alert?.md5}"
                }

                else -> (p1 as MatchResult).groupValues[1]
            }
}
