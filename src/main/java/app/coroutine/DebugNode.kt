/*
 * Fixes toString for every subclass to its simple class name, '@', then n0_2.a(this).
 */
package app.coroutine

import xn.n0_2

abstract class DebugNode {
    final override fun toString(): String = "${this::class.java.simpleName}@${n0_2.a(this)}"

    abstract fun transform(value: Any?): Any?
}
