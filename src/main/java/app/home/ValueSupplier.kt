/*
 * Supplies one value per kind: either of two dialog fragments, an hourly weather adapter, the
 * pending news, the lowercased device model, or the news repository instance.
 */
package app.home

import android.os.Build
import cache.NewsCache
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LoadingSuccessDialogFragment
import app.news.db.NewsRepository
import app.weather.HourlyWeatherAdapter

internal class ValueSupplier(
  private val kind: Int
) : () -> Any? {
  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        LoadingSuccessDialogFragment()
      }
      1 -> {
        LoadingDialogFragment()
      }
      2 -> {
        HourlyWeatherAdapter()
      }
      3 -> {
        // Reading and clearing happen in one call, so a second call for kind 3 returns null until
        // the pending news is set again.
        val news = NewsCache.pendingNews
        NewsCache.pendingNews = null
        news
      }
      4 -> {
        Build.MODEL.lowercase()
      }
      else -> {
        NewsRepository.instance
      }
    }
  }
}
