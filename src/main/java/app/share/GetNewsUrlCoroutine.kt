package app.share

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.showToastRes

/** Shows loading, fetches the share link, then passes it on or falls back when it is empty. */
suspend fun getNewsUrlCoroutine(
    activity: ShareAppActivity,
    newsId: String,
    onFallback: Function0<Unit>?,
    onResult: Function1<String, Unit>,
) {
    withContext(Dispatchers.Main) {
        activity.showLoading()
    }
    // getShareLink runs on the caller's dispatcher, not Main; only the UI calls switch to Main.
    val url = ShareAppActivity.getShareLink(activity, newsId)
    withContext(Dispatchers.Main) {
        activity.dismissLoading()
        if (url.length == 0) {
            // An empty link calls onFallback. The network-error toast appears only when no
            // fallback is given.
            onFallback?.invoke() ?: showToastRes(R.string.App_NetWorkError)
        } else {
            onResult.invoke(url)
        }
    }
}
