package evranix

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

/**
 * The app-wide event bus (app.viewmodel.EventBus, kept by SharedViewModels) under the names its
 * callers use; null until the shared view models can be built.
 */
object EvraNixProvider {
    fun getBus(): EventBus? = SharedViewModels.createViewModel()

    fun getCore(): EventBus? = getBus()
}

typealias EventBusProvider = EvraNixProvider

typealias EvraNixCore = EventBus
