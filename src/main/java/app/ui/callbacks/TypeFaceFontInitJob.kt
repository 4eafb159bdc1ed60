/*
 * Sets up the font-size slider view after a 100 ms delay, on Main because view fields are written.
 * The saved gear is read from MMKV, and any decode failure falls back to 2. On the first call
 * (`trackRect` null), it lays out the track, the reduce and enlarge icons, step width and thumb
 * geometry. It then moves the thumb to the saved gear and attaches a fresh FontSelectListener.
 * Later calls skip the geometry and only reapply gear and listener.
 */
package app.ui.callbacks

import android.graphics.RectF
import app.drawable.IconResolver
import androidx.core.graphics.drawable.toBitmap
import app.util5.dpToPx
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ui.binding.DividerTypefaceBinding

internal suspend fun typeFaceFontInitJob(
    binding: DividerTypefaceBinding,
    font: IntRef,
    fragment: TypeFaceFontDialogFragment
) {
    delay(100)
    withContext(Dispatchers.Main) {
        val selectGear = try {
            MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
        } catch (e: Exception) {
            e.toString()
            2
        }
        binding.typeFaceView.run {
            val fontSelectListener = FontSelectListener(font, fragment)
            // `trackRect` is set before the icons load. If either drawable or bitmap is null, the
            // thumb, listener and redraw are skipped on this call. The next call still takes the
            // else branch, because `trackRect` is no longer null.
            if (trackRect == null) {
                trackRect = RectF(0f, 0f, viewWidth, viewHeight)
                IconResolver.getDrawable(context, R.drawable.icon_typeface_reduce)
                    ?.toBitmap()?.let { bitmap ->
                        reduceImage = bitmap
                        // Vertically centres the icon in the view: a 120 px view with a 48 px icon
                        // gives a top of 36.
                        val imageTop = (viewHeight - reduceImageSize) / 2f
                        val imageLeft = 16.dpToPx()
                        reduceRect =
                            RectF(
                                imageLeft,
                                imageTop,
                                imageLeft + reduceImageSize,
                                imageTop + reduceImageSize
                            )
                        IconResolver.getDrawable(context, R.drawable.icon_typeface_enlarge)
                            ?.toBitmap()
                            ?.let { bitmap ->
                                largeImage = bitmap
                                val largeImageTop = (viewHeight - largeImageSize) / 2f
                                // Mirrors the reduce icon, placing this icon's right edge 16 dp in
                                // from the view's right side.
                                val largeImageLeft =
                                    viewWidth - 16.dpToPx() - largeImageSize
                                largeRect =
                                    RectF(
                                        largeImageLeft,
                                        largeImageTop,
                                        largeImageLeft + largeImageSize,
                                        largeImageTop + largeImageSize
                                    )
                                // Spreads the gears evenly between the two icon margins. For
                                // example, a 1080 px width, a 48 px left margin and a gearCount of
                                // 5 give (1080 − 96) / 4 = 246. A gearCount of 1 divides by zero.
                                stepWidth = (viewWidth - reduceRect!!.left * 2) / (gearCount - 1)
                                // The thumb's x and y are both half the height, which puts the
                                // thumb at the left end of the track as a circle touching top and
                                // bottom.
                                thumbCenter.set(viewHeight / 2f, viewHeight / 2f)
                                cornerRadius = viewHeight / 2f
                                thumbY = viewHeight / 2f
                                updateThumb(selectGear)
                                listener = fontSelectListener
                                invalidate()
                            }
                    }
            } else {
                updateThumb(selectGear)
                listener = fontSelectListener
                invalidate()
            }
        }
    }
}
