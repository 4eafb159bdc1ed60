/*
 * On the owner's ON_DESTROY, removes the named flow from the bus's flowMap and logs a warning, but
 * only when that flow has no subscribers. Other events, and a name with no flow, do nothing.
 */
package com.common.android.evranix.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import evranix.CommonBus
import java.util.logging.Level
import logging.NewsCache

class BeforeObserveLifecycleObserver(private val evraNix: CommonBus, private val eventName: String) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_DESTROY){
            evraNix.findFlow(eventName)?.apply {
                // Any remaining subscriber keeps the entry for the others still observing this
                // name.
                if(subscriptionCount.value <= 0) {
                    NewsCache.logger?.i(Level.WARNING,"auto remove observeEvent:$eventName")
                    evraNix.flowMap.remove(eventName)
                }
            }
        }
    }
}
