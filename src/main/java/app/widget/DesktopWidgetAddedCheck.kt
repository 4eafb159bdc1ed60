package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.meltevan.MinCheckInMelteVan

class DesktopWidgetAddedCheck {
    /**
     * True when at least one MinCheckInMelteVan has a bound id; widgets of other classes are not
     * counted.
     */
    suspend operator fun invoke(): Boolean {
        val application = NewsApplication.Utils.getInstance()
        val widgetManager = AppWidgetManager.getInstance(application)
        val minCheckInDeskWidgets = widgetManager.getAppWidgetIds(
            ComponentName(
                application,
                MinCheckInMelteVan::class.java
            )
        )

        return minCheckInDeskWidgets.isNotEmpty()
    }
}
