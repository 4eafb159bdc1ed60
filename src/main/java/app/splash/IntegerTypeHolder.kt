package app.splash

/**
 * Fixes TypeToken's type argument to Int and adds no members.
 */
class IntegerTypeHolder : com.google.gson.reflect.TypeToken<Int>()
