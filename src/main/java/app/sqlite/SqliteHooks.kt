package app.sqlite

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

/**
 * Hidden framework methods behind SQLiteDatabase. beginTransactionMethod is its thread-session
 * getter, whose return type (SQLiteSession) holds the beginTransaction overload callers look up;
 * null when the platform does not expose it.
 */
object SqliteHooks {
    val beginTransactionMethod: Method? by lazy {
        runCatching {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        }.getOrNull()
    }
}
