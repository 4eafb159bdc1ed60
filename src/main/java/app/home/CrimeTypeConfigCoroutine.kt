/*
 * Fetches the crime type configuration and, when its list is non-empty, stores it in KvStore along
 * with a lookup keyed by category built from its nested entries.
 */
package app.home

import api.ErrorFilter
import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.network.createRequestFlow
import app.util5.KvStore
import com.telrenia.android.localnews.network.req.CrimeCategoryMap
import java.util.concurrent.CancellationException

suspend inline fun crimeTypeConfigCoroutine() {
 ClientHolder.instance.collectResult(ClientHolder.instance.createRequestFlow {
  getCrimeTypes()
 }, RequestOptions(true, object : ErrorFilter {
  override fun filter(e: Throwable): Boolean {
   return e is CancellationException
  }

 }), {}) {
  it.toString()
  // A null or empty list skips both writes, so any previously stored values stay.
  it?.takeIf { config -> !config.list.isNullOrEmpty() }
  ?.let { crimeTypeConfig ->
   // 保存后台返回类型of top-level及小type配置
   KvStore.putObject(crimeTypeConfig, "KEY_CRIME_TYPE_CONFIG")
   CrimeCategoryMap().apply {
    crimeTypeConfig.list?.forEach {
     it.list?.forEach {
      // If a category appears in several groups, the later entry overwrites the earlier one.
      map[it.category] = it
     }
    }
    // Inside apply, this is the filled map, so it is saved only after every entry is added.
    KvStore.putObject(this, "KEY_CRIME_CATEGORY_MAP")
   }
  }
 }
}
