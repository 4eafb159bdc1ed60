package app.util5

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import config.ToastConfig
import toast.ToastHelper
import java.text.NumberFormat
import java.util.Locale

/** News ids whose cover failed to load from the cache; they are loaded from the original url. */
@JvmField
val failedImageNewsIds: MutableSet<Long> = HashSet()

/** When the feed was last refreshed by the push worker, in milliseconds. */
@JvmField
var lastRefreshMillis: Long = 0L

private var lastClickMillis = 0L
private var lastTapMillis = 0L

/** True when called again within 500 ms of the last call that returned false (a clock set back clears it). */
fun isRapidRepeatClick(): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastClickMillis in 0 until 500L) return true
    lastClickMillis = now
    return false
}

fun isFastClick(): Boolean = isRapidRepeatClick()

/** Same as isRapidRepeatClick, with its own clock and a 300 ms window. */
fun isRapidTap(): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastTapMillis < 300L) return true
    lastTapMillis = now
    return false
}

/**
 * A click listener that drops a click on the same view within 500 ms of its last one. It keeps its own clock: the
 * handlers it calls may check isRapidRepeatClick themselves.
 */
fun View.setDebouncedClickListener(block: (View) -> Any?) {
    var last: Long? = null
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (last == null || now - last!! !in 0 until 500L) { last = now; block(it) }
    }
}

fun View.debouncedClickListener(block: (View) -> Any?) = setDebouncedClickListener(block)

fun View.setOnSingleClickListener(block: (View) -> Any?) = setDebouncedClickListener(block)

fun View.onSingleClick(block: (View) -> Any?) = setDebouncedClickListener(block)

/** A plain click listener, without debounce. */
fun View.setUnClickAction(block: (View) -> Any?) {
    setOnClickListener { block(it) }
}

fun dpToPx(dp: Number): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
)

@JvmName("dpToPxExt")
fun Number.dpToPx(): Float = dpToPx(this)

fun dp2px(dp: Number): Float = dpToPx(dp)

fun numberDpToPx(dp: Number): Float = dpToPx(dp)

/** A toast with the app's toast settings (ToastHelper, set at start). */
fun showToast(text: String?) {
    if (text.isNullOrEmpty()) return
    val config: ToastConfig = ToastHelper.config
    val toast = Toast.makeText(ToastHelper.application, text, config.duration)
    if (config.gravity != Gravity.BOTTOM) toast.setGravity(config.gravity, 0, 0)
    toast.show()
}

fun showToast(resId: Int) = showToastRes(resId)

@JvmName("showToastExt")
fun String?.showToast() = showToast(this)

fun showToastRes(resId: Int) = showToast(ToastHelper.application.getString(resId))

@JvmName("showToastResExt")
fun Int.showToastRes() = showToastRes(this)

/** Points and counts with grouping, for example 12345 gives "12,345". */
fun Number.formatNumber(): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(this)

fun getScreenSize(context: Context): Point {
    val metrics = context.resources.displayMetrics
    return Point(metrics.widthPixels, metrics.heightPixels)
}

@JvmName("getScreenSizeExt")
fun Context.getScreenSize(): Point = getScreenSize(this)

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardExt")
fun Activity.hideKeyboard() = hideKeyboard(this)

fun setStatusBarColor(activity: Activity, color: Int) {
    activity.window.statusBarColor = color
}

@JvmName("setStatusBarColorExt")
fun Activity.setStatusBarColor(color: Int) = setStatusBarColor(this, color)

fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
    recyclerView.scrollToPosition(position)
}

/** Scrolls once the pending layout pass has run. */
fun RecyclerView.scrollToPositionPost(position: Int) {
    post { scrollToPosition(position) }
}

/** True when the whole view is on screen. */
fun isFullyVisible(view: View): Boolean {
    val rect = Rect()
    return view.isShown && view.getGlobalVisibleRect(rect) &&
        rect.width() == view.width && rect.height() == view.height
}

fun ViewPager2.disableOverScroll() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}

fun SwipeRefreshLayout.isRefreshIndicatorVisible(): Boolean = isRefreshing

val SwipeRefreshLayout.isRefreshIndicatorVisible: Boolean
    @JvmName("refreshIndicatorVisible") get() = isRefreshing

/**
 * Scales the bitmap to the screen width minus 16dp on each side, keeping its aspect ratio; null
 * when both sizes come out as zero.
 */
fun createScaledDrawable(view: ImageView, bitmap: Bitmap): BitmapDrawable? {
    val aspectRatio = bitmap.height.toFloat() / bitmap.width
    val containerWidth = getScreenSize(view.context).x.toFloat() - (dpToPx(16) * 2.0f)
    val scaledHeight = (containerWidth * aspectRatio).toInt()
    if (containerWidth == 0.0f && scaledHeight == 0) return null
    val resized = Bitmap.createScaledBitmap(bitmap, containerWidth.toInt(), scaledHeight, false)
    return BitmapDrawable(view.resources, resized)
}

/** Opens a mail app with the message; false when no app takes it. */
fun sendEmail(context: Context, subject: String, content: String, to: Array<String>?): Boolean {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, content)
    if (to != null) intent.putExtra(Intent.EXTRA_EMAIL, to)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}

/** A bitmap of the drawable at its intrinsic size (1x1 when it has none). */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/** Makes the first occurrence of target in text bold and colored. */
fun applyBoldColor(text: Spannable, target: String, color: Int) {
    val start = text.indexOf(target)
    if (target.isEmpty() || start < 0) return
    val end = start + target.length
    text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

@JvmName("applyBoldColorTo")
fun Spannable.applyBoldColor(target: String, color: Int) = applyBoldColor(this, target, color)

/** Darkens the web page when the activity is in night mode. */
@Suppress("DEPRECATION")
fun applyWebDarkMode(activity: Activity, webView: WebView) {
    val night = (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        webView.settings.isAlgorithmicDarkeningAllowed = night
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        webView.settings.forceDark = if (night) WebSettings.FORCE_DARK_ON else WebSettings.FORCE_DARK_OFF
    }
}
