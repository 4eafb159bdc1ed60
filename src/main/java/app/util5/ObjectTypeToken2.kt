/*
 * Gson type token for deserializing into an untyped Any value.
 */
package app.util5

class ObjectTypeToken2 : com.google.gson.reflect.TypeToken<Any>()
