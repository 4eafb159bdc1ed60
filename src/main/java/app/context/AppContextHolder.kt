package app.context

import app.config.ComponentConfig

/**
 * The config that carries the application context into the shared in-app update manager.
 */
class AppContextHolder : ComponentConfig()
