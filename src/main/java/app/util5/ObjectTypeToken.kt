/*
 * Gson TypeToken capturing Any, giving its runtime type for deserialization.
 */
package app.util5

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
