/*
 * Draws a round 64 dp avatar bitmap and hands it to onResult. The circle is filled with a color
 * resource chosen from colorSeed. The first character of the trimmed name is centered on it in
 * white, at half the avatar size. Everything, including the first onResult call, runs inside
 * runCatching. If any step throws, the error is printed and onResult is called with a bitmap made
 * from a drawable that colorSeed selects. onResult may therefore run twice when it throws itself.
 */
package push

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.telrenia.android.localnews.NewsApplication
import app.util5.dpToPx
import app.util5.drawableToBitmap
import app.util5.headerColorRes
import app.util5.headerBackgroundRes

class UserDefPhotoBuilder(
    val name: String, val colorSeed: Long, val onResult: (Bitmap) -> Unit
) {

    fun build() {
        runCatching {
            // 头像颜色背景
            val bg_res =
                colorSeed.headerColorRes()
            val bg_color =
                androidx.core.content.ContextCompat.getColor(NewsApplication.getInstance(), bg_res)

            val headSize = 64.dpToPx().toInt()

            val bitmap = Bitmap.createBitmap(
                headSize,
                headSize,
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                Canvas(bitmap).apply {
                    drawOval(
                        RectF(
                            0f, 0f, headSize.toFloat(), headSize.toFloat()
                        ), Paint().apply {
                            color = bg_color
                            isAntiAlias = true
                        })
                    // 文字头像
                    var inicals = name.trim().take(1)
                    // An empty or whitespace-only name falls back to "U".
                    inicals = inicals.ifEmpty { "U" }
                    // Text is centered on the x coordinate. For y, ascent is negative, so
                    // subtracting (descent + ascent) / 2 from height / 2 lowers the baseline by
                    // half the glyph height, which centers the text vertically.
                    drawText(
                        inicals, width.div(2).toFloat(), (height.div(2) - (Paint().apply {
                            color = Color.WHITE
                            textSize = headSize.toFloat() / 2
                            isAntiAlias = true
                            textAlign = Paint.Align.CENTER
                        }.let { paint -> (paint.descent() + paint.ascent()) / 2 })), Paint().apply {
                            color = Color.WHITE
                            textSize = headSize.toFloat() / 2
                            isAntiAlias = true
                            textAlign = Paint.Align.CENTER
                        })
                }
            }
            onResult(bitmap)
        }.onFailure {
            it.printStackTrace()
            // 失败时返回默认头像
            onResult(
                drawableToBitmap(
                    NewsApplication.getInstance().getDrawable(
                        colorSeed.headerBackgroundRes()
                    )
                )
            )
        }
    }

}
