/*
 * Listens for this app's widget-configured broadcast and turns it into an AddWidgetEvent, posted
 * through a shared view model's event bus.
 */
package com.telrenia.android.localnews.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class AppWidgetConfiguredReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Built lazily from the package name, so the action is scoped to this app's package.
         */
        val expectedAction: String by lazy {
            NewsApplication.instance.packageName + ".APPWIDGET_CONFIGURED"
        }
        const val extraClassName = "ex_class_name"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored. A missing class-name extra becomes an empty string rather
        // than null. If createViewModel returns null, nothing is posted.
        if (intent.action == expectedAction) {
            val event = AddWidgetEvent(intent.getStringExtra(extraClassName) ?: "")
            SharedViewModels.createViewModel()
                ?.postEvent(
                    false,
                    AddWidgetEvent::class.java.name,
                    event
                )
        }
    }
}
