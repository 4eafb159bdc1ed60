/*
 * Adds one to a shared counter and runs the completion check once it reaches six.
 */
package app.game.word

import kotlin.jvm.internal.Ref

class IncrementCheckFunction(val counter: Ref.IntRef, val onDone: SetFlagCheckFunction) : (()-> Unit) {
    override fun invoke(): Unit {
        if (++counter.element >= 6) {
            onDone()
        }
    }
}
