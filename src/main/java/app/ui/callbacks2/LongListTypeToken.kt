/*
 * Gson type token that keeps the List<Long> element type through erasure.
 */
package app.ui.callbacks2

import com.google.gson.reflect.TypeToken

class LongListTypeToken : TypeToken<List<Long>>()
