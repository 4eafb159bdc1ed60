package app.runner

import android.graphics.drawable.Drawable

// Shared runnable class; kind selects which one runs. Kind 13 hands a loaded drawable to its callback.
class DrawableRunnable(
    val kind: Int,
    val callback: (Drawable?) -> Unit,
    val drawable: Drawable?
) : Runnable {
    override fun run() {
        callback(drawable)
    }
}
