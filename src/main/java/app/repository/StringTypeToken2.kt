/*
 * Subclassing TypeToken keeps the String type argument readable at runtime for Gson.
 */
package app.repository

import com.google.gson.reflect.TypeToken

class StringTypeToken2 : TypeToken<String>()
