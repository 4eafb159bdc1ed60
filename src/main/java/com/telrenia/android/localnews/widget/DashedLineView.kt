/*
 * Draws one horizontal dashed stroke along the view's top edge. The paint is 1 dp wide in color
 * c4, and its dashes alternate 3 dp drawn and 3 dp skipped.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.ui.R
import app.format.dpToPx

class DashedLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.c4)
        style = Paint.Style.STROKE
        strokeWidth = 1.dpToPx()
        pathEffect = DashPathEffect(floatArrayOf(3.dpToPx(), 3.dpToPx()), 0f)
    }
    private val path: Path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The line sits at y 0 and runs across the full width, whatever the view's height.
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        canvas.drawPath(path, paint)
    }

}
