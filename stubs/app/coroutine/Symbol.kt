// Stands in for kotlinx.coroutines' internal Symbol, the named sentinel the app's copy of its continuation states compares against.
package app.coroutine

class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
