/*
 * Converts an Int count of density-independent pixels to pixels using the system display metrics.
 */
package app.format

import android.content.res.Resources
import android.util.TypedValue

fun Int.dpToPx(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}
