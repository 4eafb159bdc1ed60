package app.instrument

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONObject

/**
 * One instrument report read from its JSON file in the report directory. [file] and [reportKey]
 * are the file's name; a report is valid once it holds a timestamp.
 */
class CodeBlock private constructor(val file: String, private val json: JSONObject?) {
    val reportKey: String
        get() = file

    val timestamp: Long? = if (json != null && json.has("timestamp")) json.optLong("timestamp") else null

    fun isValid(): Boolean = json != null && timestamp != null

    override fun toString(): String = json?.toString() ?: JSONObject().toString()

    companion object {
        @JvmStatic
        fun fromFile(file: File): CodeBlock = CodeBlock(file.name, InstrumentUtility.readFile(file.name, true))
    }
}
