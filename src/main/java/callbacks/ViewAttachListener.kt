package callbacks

import android.view.View

/** Runs an action on the view's queue once the view is attached to a window. */
object ViewAttachListener {
    fun attach(view: View, action: Runnable) {
        if (view.isAttachedToWindow) {
            view.post(action)
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.post(action)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
