/*
 * Carries the generic list type that Gson needs to decode cached trends.
 */
package app.news.feed

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo

class TrendListType : TypeToken<List<DailyTrendingNewsInfo>>()
