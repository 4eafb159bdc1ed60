/*
 * Gson adapter that reads a task id from JSON through TaskId.fromInt and writes it back as its
 * plain numeric code.
 */
package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class TaskIdAdapter : TypeAdapter<TaskId>() {
    override fun read(reader: JsonReader): TaskId? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Both "110" and 110 read as CHECK_IN; non-integer text, or a read that throws, falls back
        // to -1 and so to UNKNOWN.
        val num = try {
            reader.nextString().toIntOrNull() ?: -1
        } catch (e: Exception) {
            -1
        }
        return TaskId.fromInt(num)
    }

    override fun write(out: JsonWriter, value: TaskId?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Writes the numeric code, e.g. GUESS_WORD as 112.
            out.value(value.value.toLong())
        }
    }
}
