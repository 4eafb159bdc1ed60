package eventbus

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

/**
 * The app-wide event bus (app.viewmodel.EventBus, kept by SharedViewModels); null until the shared
 * view models can be built.
 */
object AppEventBus {
    @JvmStatic
    fun getDefault(): EventBus? = SharedViewModels.createViewModel()
}
