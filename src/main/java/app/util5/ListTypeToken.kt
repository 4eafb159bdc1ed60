package app.util5

/**
 * Captures MutableList<Any> as a runtime type for Gson, since generic arguments are otherwise
 * erased.
 */
class ListTypeToken : com.google.gson.reflect.TypeToken<MutableList<Any>>()
