package app.ui.callbacks

import android.view.View

/**
 * A click callback chosen by [kind]. Kind 0, the only one, takes the click and does nothing, so a
 * tap on the view it is set on is consumed there and does not reach the view's parent.
 */
class ValueCheckLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as View
        return Unit
    }
}
