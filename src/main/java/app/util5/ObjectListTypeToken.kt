/*
 * Gson type token that keeps the List<Any> type for deserialization.
 */
package app.util5

class ObjectListTypeToken : com.google.gson.reflect.TypeToken<List<Any>>()
