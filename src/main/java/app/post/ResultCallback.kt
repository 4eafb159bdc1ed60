/*
 * A two-argument callback whose branch is chosen by kind, and owner must be the activity type that
 * branch casts to. Kind 0 reacts to keyboard visibility in a post screen and runs a pending
 * scroll. Kind 1 sends a shared image URI to an external story intent. Any other kind maps a
 * picked crime-type label back to its key and reloads the safety map. Each branch returns Unit.
 */
package app.post

import android.content.Intent
import android.net.Uri
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import ui.binding.ActivityPostBinding
import ui.binding.ActivitySafetyMapsBinding
import app.maps.eventnews.CrimeMapLookups
import utils.dp
import app.util5.showToast
import java.io.File

/**
 * owner and kind must agree, since each branch casts owner to one activity class and a mismatch
 * throws ClassCastException.
 */
class ResultCallback(
    val owner: BaseActivity<*>,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> {
            (a as Int)
            val visible = b as Boolean
            val activity = owner as PostActivity
            activity.isKeyboardShown = visible
            // -1.0f marks that no scroll is pending, so the scroll runs only when the keyboard
            // opens and a target was stored.
            if (visible && activity.pendingScrollY != -1.0f) {
                val binding = activity.binding as ActivityPostBinding
                // The target is lifted by 40.dp above the stored offset; for example, with
                // pendingScrollY 600.7f and 40.dp equal to 120, y is 600 - 120 = 480.
                val y = activity.pendingScrollY.toInt() - 40.dp.toInt()
                binding.scrollView.smoothScrollTo(0, y)
                // Resetting to the sentinel makes the scroll run once per stored target, not on
                // every later keyboard show.
                activity.pendingScrollY = -1.0f
            }
            Unit
        }
        1 -> {
            (a as File)
            val uri = b as Uri
            val activity = owner as ShareAppActivity
            val appId = activity.getString(R.string.facebook_app_id)
            val intent = Intent("com.facebook.stories.ADD_TO_STORY")
            intent.setDataAndType(uri, "image/jpeg")
            // The flag lets the receiving app read the content URI without holding its own
            // permission.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
            // resolveActivity checks first that some installed app handles the action, so no
            // launch is tried when none does.
            if (activity.packageManager.resolveActivity(intent, 0) != null) {
                activity.startActivityForResult(intent, 0)
                ActivityLifecycleListener.adLaunch = true
                activity.pendingShareBonus = true
            } else {
                showToast(R.string.App_Share_install)
            }
            // The loading dialog is dismissed on both the launch and the toast path.
            activity.dismissLoading()
            Unit
        }
        else -> {
            (a as Int)
            val str = b as String
            val activity = owner as SafetyMapActivity
            // crimeTypeLabels maps a type key to a string resource, so filtering by the resolved
            // text turns the shown label back into its key.
            val matched = CrimeMapLookups.crimeTypeLabels.filter { activity.getString(it.value) == str }
            // A label that matches no type name falls back to "all".
            val type = matched.keys.firstOrNull() ?: "all"
            (activity.binding as ActivitySafetyMapsBinding).tvType.text = str
            // Picking the type that is already active updates the label but skips the reload.
            if (activity.category != type) {
                activity.category = type
                activity.loadData()
            }
            Unit
        }
    }
}
