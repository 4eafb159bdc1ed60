// Stand-in for a Room-internal class under its shrunk name, reached from a case of an app dispatcher (app/dao/NullaryDispatcher) that R8 merged with it.
package androidx.room

class c_2(@JvmField val a_5: State) {
    /** The two checks that the dispatcher case reads. */
    interface State {
        fun o(): Boolean
        fun s(): Boolean
    }
}
