// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper (shrunk into the app): the fields and the inner open helper its lazy helper block reads.
package e4

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class d_2(
    @JvmField val n: Context,
    @JvmField val u: String?,
    @JvmField val v: SupportSQLiteOpenHelper.Callback,
    @JvmField val w: Boolean,
    @JvmField val x: Boolean
) {
    /** Write-ahead logging wanted. */
    @JvmField
    var z = false

    /** Holds the wrapped database once opened. */
    class a

    /** The platform helper of one database file, at the callback's version. */
    class b_2(
        context: Context,
        name: String?,
        ref: a,
        val callback: SupportSQLiteOpenHelper.Callback,
        val allowDataLossOnRecovery: Boolean
    ) : SQLiteOpenHelper(context, name, null, callback.version) {
        override fun onCreate(db: SQLiteDatabase) {}
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
