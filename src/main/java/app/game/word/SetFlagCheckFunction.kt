/*
 * Sets the first flag, then runs the callback only if the second flag is already true.
 */
package app.game.word

import app.dao.DeferredActionFunction0
import kotlin.jvm.internal.Ref

class SetFlagCheckFunction(val first: Ref.BooleanRef, val second: Ref.BooleanRef, val callback: DeferredActionFunction0) : (()-> Unit) {
    override fun invoke(): Unit {
        first.element = true
        if (second.element) {
            callback()
        }
    }
}
