package app.dao

import ads.adapter2.SplashAdapter2

// Shared callback class; kind selects which one runs.
class ActionCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        // A blocked splash ad: its id may load again.
        (target as SplashAdapter2).removeCachedAdId()
    }
}
