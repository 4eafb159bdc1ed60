/*
 * Supplies news category lists and a single push-triggered news item. Category lists come from one
 * of three sources: a network refresh (refreshCategories, at most once a day, which also stores
 * the result), cached entries read back key by key (loadCategories), and a bundled asset filtered
 * by the user's last country, used only when the cache yields nothing. loadCategoryList and
 * loadTopCategoryList choose the network or local path by a flag and fill a fresh list; the
 * companion keeps one lazily built instance for id lookups. getHistoryTodayNewsForFcm fetches the
 * history-today item and reports each reason it cannot be shown.
 */
package app.repository

import android.text.TextUtils
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.location.LocationUtils
import app.news.db.NewsRepository
import app.notice.FcmNotifyManager
import app.util5.KvStore
import app.util5.UpEventUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsCategoriesLocal
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.nio.charset.Charset

/**
 * A service that provides access to news.
 */
class MmkvNewsRepository {
  companion object CategoryFinder {
    /**
     * Built on the first findCategoryById call and reused afterwards.
     */
    private var instance: MmkvNewsRepository? = null

    private val cache = HashMap<String, Any>()

    /**
     * Uses only the local path (cache, then asset), never the network, and fills only the flat
     * category list, so top-level ids are not searched; returns null when no entry has the id.
     */
    fun findCategoryById(id: Int): NewsCategory? {
      val tempCategoryList = ArrayList<NewsCategory>()
      if (instance == null) {
        instance = MmkvNewsRepository()
      }
      var repository = instance
      var foundCategory: NewsCategory? = null
      repository!!.loadCategories(null, tempCategoryList)
      // the last matching category wins
      for (category in tempCategoryList) {
        if (category.id == id) {
          foundCategory = category
        }
      }
      return foundCategory
    }
  }

  /**
   * With isRefresh true only the network path is tried: if the refresh is throttled or fails, the
   * returned list is empty and loadCategories is not consulted.
   */
  suspend fun loadCategoryList(isRefresh: Boolean): ArrayList<NewsCategory> {
    val categoryList = ArrayList<NewsCategory>()
    if (isRefresh) {
      refreshCategories(null, categoryList)
    } else {
      loadCategories(null, categoryList)
    }
    return categoryList
  }

  /**
   * Same selection as loadCategoryList but asks for top-level categories only; passing null for
   * the other list leaves that side out.
   */
  suspend fun loadTopCategoryList(isRefresh: Boolean): ArrayList<NewsTopCategory> {
    val topList = ArrayList<NewsTopCategory>()
    if (isRefresh) {
      refreshCategories(topList, null)
    } else {
      loadCategories(topList, null)
    }
    return topList
  }

  /**
   * Returns true only when a request succeeds with both lists non-empty; then both are stored and
   * appended to whichever argument lists are non-null.
   */
  suspend fun refreshCategories(
    topList: ArrayList<NewsTopCategory>?,
    list: ArrayList<NewsCategory>?
  ): Boolean {
    val lastUpdateTime = try {
      // MMKV returns 0 for a missing key, so a device with no stored time passes the daily check
      // below; a read failure is treated the same way.
      MMKV.defaultMMKV().decodeLong("key_category_last_update_time_v2")
    } catch (e: Exception) {
      e.toString()
      0L
    }
    // refresh at most once a day (86400 seconds)
    if ((System.currentTimeMillis() / 1000) - lastUpdateTime <= 86400L) {
      return false
    }

    val apiResult = FeatureManager.runWithRetry(ClientHolder.instance) { client ->
      client.getMediaCategory()
    }
    val baseResponse = apiResult.data
    if (apiResult.error == null && baseResponse != null) {
      val topListRefresh =
        (apiResult.data as? BaseResponse<NewsCategoriesResponse>)?.data?.topList
      val listRefresh = (apiResult.data as? BaseResponse<NewsCategoriesResponse>)?.data?.list

      // The time is saved only after this check, so an incomplete response lets the next call try
      // the network again instead of waiting a day.
      if (topListRefresh.isNullOrEmpty() || listRefresh.isNullOrEmpty()) {
        return false
      }
      // update last success update time
      KvStore.putLong("key_category_last_update_time_v2", System.currentTimeMillis() / 1000)

      KvStore.putList("key_cache_news_media_category_top_list_v2", topListRefresh)
      topListRefresh.map { it.categoryTopId }.toString()
      KvStore.putList("key_news_media_category_list_v2", listRefresh)
      listRefresh.map { it.id }.toString()

      topList?.addAll(topListRefresh)
      list?.addAll(listRefresh)
      return true
    }

    return false
  }

  /**
   * Fills top-level categories from the cache when topList is given, otherwise flat categories
   * when list is given; each section returns as soon as its cache yields an entry, so at most one
   * cached list is filled per call. If neither cache supplies entries, the bundled asset fills
   * every non-null list.
   */
  fun loadCategories(
    topList: ArrayList<NewsTopCategory>?,
    list: ArrayList<NewsCategory>?
  ) {
    // 二级类目首先从本地缓存读取拉去最新的列表, MMKV不存在没有则从assets里面读取
    topList?.run {
      val cacheListV2 = ArrayList<NewsTopCategory>()
      var saveV2 = ""
      var errorSaveV2: Throwable? = null
      try {
        // Entries are stored one per key, named prefix plus index, with the count kept under the
        // prefix's _array_index key.
        val total = KvStore.getInt("key_cache_news_media_category_top_list_v2_array_index")
        for (i in 0 until total) {
          saveV2 = KvStore.getString("key_cache_news_media_category_top_list_v2$i")
          // Empty entries are skipped; saveV2 keeps the last raw string read so a parse failure
          // can be logged with the value that broke it.
          if (!TextUtils.isEmpty(saveV2)) {
            cacheListV2.add(
              app.util.GsonProvider.getGson().fromJson<NewsTopCategory>(saveV2, object : TypeToken<NewsTopCategory>() {}.type)
            )
          }
        }
      } catch (e: Throwable) {
        errorSaveV2 = e
      }
      // On any read or parse failure the error is reported, then every stored entry and the count
      // are removed so the next load starts empty; entries parsed before the failure stay in
      // cacheListV2 and are still used below.
      if (errorSaveV2 != null) {
        try {
          FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
          FirebaseCrashlytics.getInstance().setCustomKey(
            "Data",
            "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue ${saveV2}, class ${NewsTopCategory::class}"
          )
          FirebaseCrashlytics.getInstance().recordException(errorSaveV2)
          // 剔除脏数据
          val kv = MMKV.defaultMMKV()
          val prefix = "key_cache_news_media_category_top_list_v2"
          val total = KvStore.getInt("key_cache_news_media_category_top_list_v2_array_index")
          for (i in 0 until total) {
            kv.removeValueForKey("$prefix$i")
          }
          kv.removeValueForKey("${prefix}_array_index")
        } catch (e: Exception) {
          e.toString()
        }
      }

      // Returning here skips the flat list and the asset even when list was also passed.
      if (cacheListV2.isNotEmpty()) {
        cacheListV2.map { it.categoryTopId }.toString()
        topList.addAll(cacheListV2)
        return
      }
    }

    list?.run {
      val cacheList2 = ArrayList<NewsCategory>()
      var save2 = ""
      var errorSave2: Throwable? = null
      try {
        val prefix = "key_news_media_category_list_v2"
        val total = KvStore.getInt("${prefix}_array_index")
        for (i in 0 until total) {
          save2 = KvStore.getString("$prefix${i}")
          if (!TextUtils.isEmpty(save2)) {
            cacheList2.add(
              app.util.GsonProvider.getGson().fromJson<NewsCategory>(save2, object : TypeToken<NewsCategory>() {}.type)
            )
          }
        }
      } catch (e: Throwable) {
        errorSave2 = e
      }
      // Same reporting and removal as for the top-level cache, under the flat list's keys.
      if (errorSave2 != null) {
        try {
          FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
          FirebaseCrashlytics.getInstance().setCustomKey(
            "Data",
            "MMKV getArray key key_news_media_category_list_v2, tempValue ${save2}, class ${NewsCategory::class}"
          )
          FirebaseCrashlytics.getInstance().recordException(errorSave2)
          // 剔除脏数据
          val kv = MMKV.defaultMMKV()
          val prefix = "key_news_media_category_list_v2"
          val total = KvStore.getInt("${prefix}_array_index")
          for (i in 0 until total) {
            kv.removeValueForKey("$prefix${i}")
          }
          kv.removeValueForKey("${prefix}_array_index")
        } catch (e: Exception) {
          e.toString()
        }
      }

      // Only reached when the top-level section did not return.
      if (cacheList2.isNotEmpty()) {
        cacheList2.map { it.id }.toString()
        list.addAll(cacheList2)
        return
      }
    }

    var jsonStr: String? = null
    var bufferedReader: BufferedReader? = null
    // Reached when neither cache produced entries; the asset is read line by line and rejoined
    // with newlines.
    try {
      bufferedReader = BufferedReader(
        InputStreamReader(
          NewsApplication.Utils.getInstance().assets.open("category"),
          Charset.forName("UTF-8")
        )
      )
      val sb = StringBuilder()
      var line = bufferedReader.readLine()
      while (line != null) {
        sb.append(line)
        sb.append("\n")
        line = bufferedReader.readLine()
      }
      // Drops the final newline: lines 'a' and 'b' build 'a\nb\n', giving 'a\nb'. An empty asset
      // leaves jsonStr null and both lists unchanged.
      if (sb.isNotEmpty()) {
        jsonStr = sb.substring(0, sb.length - 1)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      try {
        bufferedReader?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    // Results are built into new lists and appended only after parsing and filtering finish, so a
    // parse failure leaves the caller's lists as they were; nothing read here is written back to
    // storage.
    if (jsonStr != null) {
      try {
        val newsCategoriesRsp =
          app.util.GsonProvider.getGson().fromJson<NewsCategoriesLocal>(jsonStr, object : TypeToken<NewsCategoriesLocal>() {}.type)
        val topListRefresh = newsCategoriesRsp.topList
        val listRefresh = newsCategoriesRsp.list
        val lastCountry = LocationUtils.getLastCountryIso()

        val newTopList = ArrayList<NewsTopCategory>()
        val newList = ArrayList<NewsCategory>()
        if (topListRefresh.isNotEmpty()) {
          for (top in topListRefresh) {
            // Copies only id, names and order into fresh objects.
            newTopList.add(NewsTopCategory(top.categoryTopId, top.names, top.orderNum))
          }
        }

        if (listRefresh.isNotEmpty()) {
          for (category in listRefresh) {
            // Keeps a category when its countries include the last known country code or "all";
            // e.g. with last country "in", a category listing only "us" is dropped.
            if (category.countries.contains(lastCountry) ||
              category.countries.contains("all")
            ) {
              newList.add(
                NewsCategory(
                  category.id,
                  category.categoryTopId,
                  category.names,
                  category.orderNum
                )
              )
            }
          }
        }

        topList?.addAll(newTopList)
        list?.addAll(newList)

        newTopList.toString()
        newList.toString()
      } catch (e: Exception) {
        e.toString()
        e.printStackTrace()
      }
    }
  }

  /**
   * Returns the first history-today item, tagged with the push data, only when the response is not
   * filtered, has items, and has openFlag and isToday both 1; every other path reports a show
   * failure with a reason code and returns null.
   */
  suspend fun getHistoryTodayNewsForFcm(pushId: String, noticeType: String): News? {
    val apiResult = FeatureManager.runWithRetry(ClientHolder.instance) {
      it.historyTodayNews(HashMap())
    }
    val baseResponse = apiResult.data
    if (apiResult.error == null && baseResponse != null) {
      val historyTodayNewsResp =
        (apiResult.data as? BaseResponse<HistoryTodayNewsResponse>)?.data

      // A null payload, from a failed cast or absent data, also lands here, since its list counts
      // as null or empty.
      if (historyTodayNewsResp?.isFilter == 1
        || historyTodayNewsResp?.list.isNullOrEmpty()
      ) {
        UpEventUtils.instance.reportFcmPushShowFail("New_Topnews", pushId, "${FcmNotifyManager.typeNine}")
      } else {
        historyTodayNewsResp?.apply {
          if (openFlag == 1 && isToday == 1) {
            // The list is non-empty here because the branch above caught null and empty lists.
            val news = list!![0]
            if (news != null) {
              // Each write is guarded on its own, so a failure in the first still lets the second
              // run and the item still returns.
              try {
                MMKV.defaultMMKV().encode("history_today_news_json", "")
              } catch (e: Exception) {
                e.toString()
              }
              try {
                MMKV.defaultMMKV().encode("history_today_news_from_fcm", false)
              } catch (e: Exception) {
                e.toString()
              }
              news.jumpPape = "1"
              news.noticeType = noticeType
              news.pushId = pushId
              return news
            } else {
              UpEventUtils.instance.reportFcmPushShowFail(
                "New_HistoryToday",
                pushId,
                "${FcmNotifyManager.typeNine}"
              )
            }
          } else {
            UpEventUtils.instance.reportFcmPushShowFail(
              "New_HistoryToday",
              pushId,
              "${FcmNotifyManager.typeEleven}"
            )
          }
        }
      }
    } else {
      // Request error or missing response data.
      UpEventUtils.instance
        .reportFcmPushShowFail("New_HistoryToday", pushId, "${FcmNotifyManager.typeTwo}")
    }
    return null
  }

  constructor() {
    // Reading the companion reference initialises the NewsRepository class before this instance is
    // used.
    NewsRepository.Companion
  }
}
