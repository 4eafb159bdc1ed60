package app.util5

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.NewsApplication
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

/** True when called again within 500 ms of the last call that returned false. */
fun isRapidRepeatClick(): Boolean {
    val now = System.currentTimeMillis()
    if (now - lastClickMillis < 500L) return true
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

/** A click listener that drops repeated clicks (see isRapidRepeatClick). */
fun View.setDebouncedClickListener(block: (View) -> Any?) {
    setOnClickListener { if (!isRapidRepeatClick()) block(it) }
}

fun View.debouncedClickListener(block: (View) -> Any?) = setDebouncedClickListener(block)

fun View.setOnSingleClickListener(block: (View) -> Any?) = setDebouncedClickListener(block)

fun View.onSingleClick(block: (View) -> Any?) = setDebouncedClickListener(block)

/** A plain click listener, without debounce. */
fun View.setUnClickAction(block: (View) -> Any?) {
    setOnClickListener { block(it) }
}

fun dpToPx(dp: Number): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), NewsApplication.Utils.getInstance().resources.displayMetrics
)

@JvmName("dpToPxExt")
fun Number.dpToPx(): Float = dpToPx(this)

fun dp2px(dp: Number): Float = dpToPx(dp)

fun numberDpToPx(dp: Number): Float = dpToPx(dp)

fun showToast(text: String?) {
    if (text.isNullOrEmpty()) return
    Toast.makeText(NewsApplication.Utils.getInstance(), text, Toast.LENGTH_SHORT).show()
}

fun showToast(resId: Int) = showToastRes(resId)

@JvmName("showToastExt")
fun String?.showToast() = showToast(this)

fun showToastRes(resId: Int) = showToast(NewsApplication.Utils.getInstance().getString(resId))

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
