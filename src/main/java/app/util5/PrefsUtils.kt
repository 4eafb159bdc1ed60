package app.util5

/** KvStore.putObject under the name and argument order some callers use. */
object PrefsUtils {
    fun saveValue(value: Any?, key: String) = KvStore.putObject(value, key)
}
