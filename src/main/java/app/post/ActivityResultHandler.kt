/*
 * Handles three kinds of returned results, picked by the kind given at construction. Kind 0 is a
 * login screen returning to the post screen. Kind 1 is a comment screen returning to the comment
 * notice list. Any other kind is the answer to a coarse location permission request on the guide
 * screen. The target is cast to the matching screen type in each branch, so the kind and the
 * target must be paired correctly.
 */
package app.post

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.model.NoticeModel
import ui.binding.ActivityPostBinding
import app.location.CityLocator
import app.util5.UpEventUtils

class ActivityResultHandler(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        val u = target
        when (kind) {
            0 -> {
                val result = o as ActivityResult
                val activity = u as PostActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // Login types 1, 2 and 3 all close the loading view and post the content. Any
                    // other value, including the -1 default when no data came back, leaves the
                    // screen unchanged.
                    when (data?.getIntExtra("result_key_login_type", -1)) {
                        1 -> {
                            activity.dismissLoading()
                            activity.postContent()
                        }
                        2 -> {
                            activity.dismissLoading()
                            activity.postContent()
                        }
                        3 -> {
                            activity.dismissLoading()
                            activity.postContent()
                        }
                    }
                } else {
                    // On a non-OK result the loading view is closed, and PostActionRunnable with
                    // kind 0 is scheduled on the content field 500 ms later.
                    activity.dismissLoading()
                    (activity.binding as ActivityPostBinding).etContent
                        .postDelayed(PostActionRunnable(activity, 0), 500L)
                }
            }
            1 -> {
                val result = o as ActivityResult
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                val data = result.data
                // The list is changed only when the returned screen reports it is empty and also
                // gives a comment id. -1 marks a missing id.
                val isEmpty = data?.getBooleanExtra("result_key_is_empty", false) ?: false
                if (!isEmpty) {
                    return
                }
                val commentId = data?.getLongExtra("result_key_comment_id", -1L) ?: -1L
                if (commentId == -1L) {
                    return
                }
                val fragment = u as CommentNoticeFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    // The adapter's items are copied first and edited in the copy, then handed
                    // back through setData. Every NoticeItem carrying that comment id is removed.
                    val list = adapter.items.toMutableList()
                    val result = list.removeIf { it is NoticeModel.NoticeItem && it.notice.commentId == commentId }
                    // Dividers are trimmed and the empty view is refreshed only when at least one
                    // item was really removed.
                    if (result) {
                        CommentNoticeFragment.trimDividers(list)
                        adapter.setData(list)
                        fragment.updateEmptyView()
                    }
                }
            }
            else -> {
                val isGranted = o as Boolean
                val activity = u as NewGuideLocationActivity
                // Permission is still denied and the system will not show a rationale, as is the
                // case after a permanent denial. The screen shows its loading state and does not
                // request a location.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    activity.showLoading()
                    return
                }
                val context = activity.applicationContext
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // A failure to store the flag is swallowed, so the location request still
                        // goes ahead.
                        MMKV.defaultMMKV().encode("location_permisson_key", true)
                    } catch (e: java.lang.Exception) {
                        e.toString()
                    }
                    // Once granted, the location is requested with a null second argument, the
                    // activation event is reported and the location animation starts.
                    CityLocator.requestLocation(activity, null)
                    UpEventUtils.reportLocationActive()
                    activity.startLocationAnimation()
                } else {
                    activity.showLoading()
                }
            }
        }
    }
}
