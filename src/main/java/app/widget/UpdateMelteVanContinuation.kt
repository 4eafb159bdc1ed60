package app.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import com.telrenia.android.localnews.meltevan.NewsMelteVanHelper

class UpdateMelteVanContinuation(
    private val helper: NewsMelteVanHelper,
) {

    var result: Any? = null
    var label: Int = 0
    var widgetClass: Class<*>? = null
    var application: Application? = null
    var widgetManager: AppWidgetManager? = null
    var widgetIds: IntArray? = null
    var index: Int = 0
    var count: Int = 0
    fun invokeSuspend(
        result: Any?
    ): Any? {
        this.result = result
        // Sets the sign bit of label, keeping its low bits, then passes itself to upDataMelteVan
        // with null first.
        label = label or Int.MIN_VALUE
        return helper.upDataMelteVan(null, this)
    }
}
