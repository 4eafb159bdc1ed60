/*
 * Acts as one of four lambdas chosen by kind: a no-op view click, a click that sends a location
 * event, wrapping a string as an ad item, or returning a match's first capture group.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.model.NewsModel
import app.location.CityLocator

internal class MixedLambda(
  private val kind: Int
) : (Any?) -> Any? {
  override fun invoke(it: Any?): Any? {
    return when (kind) {
      0 -> {
        it as View
        Unit
      }
      1 -> {
        it as View
        CityLocator.sendLocationEvent(-1, "")
        Unit
      }
      2 -> {
        it as String
        NewsModel.AdItem(it)
      }
      else -> {
        it as MatchResult
        it.groupValues[1]
      }
    }
  }
}
