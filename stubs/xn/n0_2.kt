// Stands in for kotlinx.coroutines' internal debug strings (shrunk into the app): the hex address the app's debug names print.
package xn

object n0_2 {
    /** hexAddress: the identity hash of [o] in hex. */
    @JvmStatic
    fun a(o: Any): String = Integer.toHexString(System.identityHashCode(o))
}
