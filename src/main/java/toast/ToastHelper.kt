package toast

import android.app.Application
import config.ToastConfig

/**
 * Holds the application context and the toast settings, set once at startup, for the toasts shown
 * later from anywhere in the app.
 */
object ToastHelper {

    lateinit var application: Application
        private set

    var config: ToastConfig = ToastConfig()
        private set

    fun init(application: Application, config: ToastConfig) {
        this.application = application
        this.config = config
    }
}
