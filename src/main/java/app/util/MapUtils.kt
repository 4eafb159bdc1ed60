package app.util

/** Request bodies as the API takes them. */
object MapUtils {
    fun mapOf(vararg pairs: Pair<String, Any>): HashMap<String, Any> = hashMapOf(*pairs)

    fun mapOfPairs(vararg pairs: Pair<String, Any>): HashMap<String, Any> = hashMapOf(*pairs)
}
