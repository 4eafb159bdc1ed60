/*
 * Draws a yellow rounded bar into a new 80 by 4 dp ARGB bitmap and returns it; the bitmap is
 * always created, so the result is never null.
 */
package app.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.dao.HistoryTodayHelper

class DayWeatherBarBitmap(
    private val barProgress: Float,
    private val barWidth: Float
) {
    suspend operator fun invoke(): Bitmap? {
        val barRadius = HistoryTodayHelper.dpToPx(7f).toFloat()
        val bitmap = Bitmap.createBitmap(
            HistoryTodayHelper.dpToPx(80f),
            HistoryTodayHelper.dpToPx(4f),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#F4C315")
        // barProgress and barWidth are taken as pixels, not dp: barProgress 10 with barWidth 50
        // fills x from 10 to 60 across the full bar height.
        canvas.drawRoundRect(
            RectF(
                barProgress, 0f, barProgress + barWidth,
                HistoryTodayHelper.dpToPx(4f).toFloat()
            ), barRadius, barRadius, paint
        )

        return bitmap
    }
}
