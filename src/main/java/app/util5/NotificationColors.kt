package app.util5

import android.content.Context
import android.graphics.Color

/** The text color of the system notification title, for custom notification views. */
class NotificationColors(val titleColor: Int) {

    companion object {
        fun from(context: Context): NotificationColors {
            val a = context.obtainStyledAttributes(
                android.R.style.TextAppearance_Material_Notification_Title,
                intArrayOf(android.R.attr.textColor)
            )
            val color = a.getColor(0, Color.BLACK)
            a.recycle()
            return NotificationColors(color)
        }
    }
}
