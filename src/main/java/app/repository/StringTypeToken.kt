package app.repository

import com.google.gson.reflect.TypeToken

/**
 * This named subclass fixes the type argument of TypeToken to String.
 */
class StringTypeToken : TypeToken<String>() {}
