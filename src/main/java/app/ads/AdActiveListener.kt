package app.ads

import app.util.AdScene

/**
 * Remembers the latest scene that made ads active.
 */
object AdActiveListener {
    @Volatile
    @JvmStatic
    var activeScene: AdScene? = null

    @JvmStatic
    fun activate(scene: AdScene) {
        activeScene = scene
    }
}
