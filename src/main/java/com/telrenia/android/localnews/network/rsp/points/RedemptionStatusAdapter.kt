/*
 * Gson adapter that reads a redemption status from JSON through RedemptionStatus.fromInt and
 * writes it back as its plain numeric code.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class RedemptionStatusAdapter : TypeAdapter<RedemptionStatus>() {
    override fun read(reader: JsonReader): RedemptionStatus? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString reads both "1" and 1 as "1"; text such as "1.0" or "abc", or a read that
        // throws, gives -1, which fromInt turns into UNKNOWN.
        val num = try {
            reader.nextString().toIntOrNull() ?: -1
        } catch (e: Exception) {
            -1
        }
        return RedemptionStatus.fromInt(num)
    }

    override fun write(out: JsonWriter, value: RedemptionStatus?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Writes the number, so FAILED becomes 2 and UNKNOWN becomes -1.
            out.value(value.value.toLong())
        }
    }
}
