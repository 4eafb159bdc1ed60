// Stands in for Room's RoomSQLiteQuery (shrunk into the app): the argument count and bindings the app's copy of its bindTo reads.
package u3

class b0_2(capacity: Int) {
    /** argCount */
    @JvmField
    var A: Int = 0
    /** bindingTypes: 1 null, 2 long, 3 double, 4 string, 5 blob */
    @JvmField
    val z = IntArray(capacity + 1)
    @JvmField
    val v = LongArray(capacity + 1)
    @JvmField
    val w = DoubleArray(capacity + 1)
    @JvmField
    val x = arrayOfNulls<String>(capacity + 1)
    @JvmField
    val y = arrayOfNulls<ByteArray>(capacity + 1)
}
