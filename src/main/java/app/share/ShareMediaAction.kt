package app.share

import game.KeyActionFunction
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.launch
import share.ShareItem
import app.news.adapter.DiscoveryMediaAdapter as MediaAdapter

/**
 * Two merged callbacks, chosen by [mode]:
 *   [mode=0] shared image Uri -> share to Instagram
 *   [mode=1] follow button click -> update follow state and notify the listener
 */
class ShareMediaAction : Function1<Any?, Unit> {
    /**
     * mode is fixed by the constructor used. invoke casts target, extra and arg to match it, so an
     * arg of the wrong type throws ClassCastException.
     */
    val mode: Int
    val target: Any
    val extra: Any
    val flag: Boolean

    constructor(media: NewsMediaV2, holder: MediaAdapter.MediaViewHolder, flag: Boolean) {
        mode = 1
        target = media
        extra = holder
        this.flag = flag
    }

    constructor(activity: ShareAppActivity, flag: Boolean, shareItem: ShareItem) {
        mode = 0
        target = activity
        this.flag = flag
        extra = shareItem
    }

    override fun invoke(arg: Any?) {
        if (mode == 1) {
            val view = arg as View
            val media = target as NewsMediaV2
            // This toggles the state: a followStatus other than 1 yields follow = true, and 1
            // yields false.
            val follow = media.followStatus != 1
            val holder = extra as MediaAdapter.MediaViewHolder
            holder.setFollowState(follow)
            holder.onFollowListener.invoke(view, media, flag)
            return
        }

        val uri = arg as Uri
        val activity = target as ShareAppActivity
        // Loading is dismissed before branching, so it clears on both the coroutine path and the
        // channel path.
        activity.dismissLoading()
        val shareItem = extra as ShareItem
        // When flag is true, the work runs in the activity's lifecycleScope and is cancelled if
        // the activity is destroyed.
        if (flag) {
            // The card on screen builds the Instagram text; without one there is nothing to share.
            val card = activity.getShareViewModel().shareUi.value?.shareBean
            activity.lifecycleScope.launch {
                if (card != null) ShareToInstagramCoroutine.run(activity, card, uri)
            }
        } else {
            ShareAppActivity.launchShareChannel(
                activity,
                "Instagram",
                KeyActionFunction(activity, shareItem, uri, 1)
            )
        }
    }
}
