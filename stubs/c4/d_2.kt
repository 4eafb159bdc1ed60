// Stands in for the SQLite program that Room binds query arguments to (androidx.sqlite's SupportSQLiteProgram, shrunk into the app): the bind calls the app's copy of Room's bindTo makes.
package c4

interface d_2 {
    /** bindNull */
    fun g(index: Int)
    /** bindLong */
    fun c(index: Int, value: Long)
    /** bindDouble */
    fun e(value: Double, index: Int)
    /** bindString */
    fun i(index: Int, value: String)
    /** bindBlob */
    fun d(index: Int, value: ByteArray)
}
