/*
 * Gson type token that carries the generic type List<MediaShow> for parsing.
 */
package push

class MediaShowListTypeToken : com.google.gson.reflect.TypeToken<List<MediaShow>>()
