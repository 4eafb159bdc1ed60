/*
 * Gson adapter that reads a redemption type from JSON through RedemptionType.fromInt and writes it
 * back as its plain numeric code.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class RedemptionTypeAdapter : TypeAdapter<RedemptionType>() {
    override fun read(reader: JsonReader): RedemptionType? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // A quoted "2" or a bare 2 both give PHYSICAL; non-integer text, or a read that throws,
        // falls back to -1 and so to UNKNOWN.
        val num = try {
            reader.nextString().toIntOrNull() ?: -1
        } catch (e: Exception) {
            -1
        }
        return RedemptionType.fromInt(num)
    }

    override fun write(out: JsonWriter, value: RedemptionType?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Writes the code as a JSON number, e.g. VIP as 1.
            out.value(value.value.toLong())
        }
    }
}
