/*
 * Dispatches activity results to one of three screens, chosen by the integer kind given at
 * construction. Kind 0 handles a return to the city search screen. Kind 1 appends picked media
 * URIs to the post screen. Any other kind removes a notice from the comment notice list when the
 * returned intent reports it empty. The target and the value are cast without checks, so each kind
 * must be paired with its matching target and result type.
 */
package app.home

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.model.NoticeModel
import app.location.CityLocator
import app.util5.UpEventUtils

internal class ActivityResultHandler(
  private val target: Any,
  private val kind: Int
) : ActivityResultCallback<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun onActivityResult(value: Any?) {
    when (kind) {
      0 -> {
        val result = value as ActivityResult
        val fragment = target as CitySearchFragment
        val context = fragment.requireContext()
        // Only the coarse location grant is checked here, and autoLocate below runs whether or not
        // it was granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          UpEventUtils.instance.logEventWithPair(
            "Location_Permission_Opened", "location", "CityChoose"
          )
          fragment.activity?.let {
            CityLocator.requestLocation(it, null)
          }
        }
        CityLocator.autoLocate(fragment.requireActivity())
      }
      1 -> {
        val pair = value as Pair<Boolean, List<Uri>>
        // An empty pick leaves the flag, the adapter and the link button untouched.
        if (pair.second.isEmpty()) return
        val activity = target as PostActivity
        activity.mediaPickFlag = pair.first
        activity.picAdapter.append(pair.second)
        activity.binding.mbLink.isGone = true
      }
      else -> {
        val ar = value as ActivityResult
        if (ar.resultCode != Activity.RESULT_OK) return
        val data = ar.data ?: return
        val isEmpty = data.getBooleanExtra("result_key_is_empty", false)
        if (isEmpty) {
          val id = data.getLongExtra("result_key_news_id", -1)
          // The default of -1 applies when the extra is absent, so a result without a news id
          // removes nothing.
          if (id != -1L) {
            val fragment = target as CommentNoticeFragment
            val adapter = fragment.adapter
            if (adapter != null) {
              // The list is edited as a copy so that setData receives a new list; dividers are
              // trimmed and the empty view refreshed only when an item was removed.
              val list = ArrayList(adapter.items)
              val removed = list.removeIf { it is NoticeModel.NoticeItem && it.notice.newsId == id }
              if (removed) {
                CommentNoticeFragment.trimDividers(list)
                adapter.setData(list)
                fragment.updateEmptyView()
              }
            }
          }
        }
      }
    }
  }

}
