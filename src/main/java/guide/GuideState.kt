package guide

/** True while a start guide is on screen; other popups wait until it ends. */
object GuideState {
    @Volatile
    var isGuiding = false
}
