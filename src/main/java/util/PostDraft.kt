package util

import app.util5.KvStore

/** Stores [value] as JSON under [key] in the key-value store. */
fun saveAsJson(value: Any?, key: String) = KvStore.putObject(key = key, value = value)

/** Post text must have something besides punctuation, as comment text must. */
fun isContentValid(content: String): Boolean {
    val text = content.trim()
    return text.isNotEmpty() && !text.matches("\\p{Punct}+".toRegex())
}
