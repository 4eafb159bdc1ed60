package app.util5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the share page for a news item (ShareAppActivity, share type 0). */
fun shareNews(context: Context, news: News) {
    val intent = Intent(context, ShareAppActivity::class.java)
        .putExtra("share_type", 0)
        .putExtra("share_news", news)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

@JvmName("shareNewsExt")
fun Context.shareNews(news: News) = shareNews(this, news)

/** Loads an image into Glide's cache ahead of display. */
fun preloadImage(url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(NewsApplication.Utils.getInstance()).load(url).preload()
}

/** Logs the event to Firebase Analytics alone (AppsFlyer is separate, see UpEventUtils). */
fun logEvent(context: Context?, eventName: String) {
    FirebaseAnalytics.getInstance(context ?: NewsApplication.Utils.getInstance()).logEvent(eventName, null)
}

/**
 * Loads a news cover from its original url after the cached copy failed (see FailCoverLoader and
 * ImageLoadFallbackListener), in the given scope.
 */
fun preloadNewsImage(view: ImageView, scope: CoroutineScope, news: News) {
    scope.launch { FailCoverLoader(view, news).load() }
}

@JvmName("preloadNewsImageExt")
fun ImageView.preloadNewsImage(scope: CoroutineScope, news: News) = preloadNewsImage(this, scope, news)

fun loadCoverFromNewsItem(view: ImageView, scope: CoroutineScope, news: News) = preloadNewsImage(view, scope, news)

/** The open detail page's own cover, scaled to the screen (see CoverLoadCoroutine). */
fun ImageView.loadCoverSimpleNotReset2(news: News, scope: LifecycleCoroutineScope) =
    CoverLoadCoroutine(this, news, scope).load()
