/*
 * Keeps List<String> as a runtime Type for Gson, since generic erasure loses it.
 */
package app.push2

class TypeTokenStringList : com.google.gson.reflect.TypeToken<List<String>>()
