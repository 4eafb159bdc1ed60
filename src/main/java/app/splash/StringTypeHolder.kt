package app.splash

/**
 * Fixes TypeToken's type argument to String and adds no members.
 */
class StringTypeHolder : com.google.gson.reflect.TypeToken<String>()
