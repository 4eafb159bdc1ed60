/*
 * Holds the shared MediaPlayer slot that click sounds reuse, plus two helpers: one drains a
 * character stream into a single string, and one advances a yyyyMMdd integer by one calendar day.
 */
package app.game.word

import android.media.MediaPlayer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object GameSoundUtils {
    var currentPlayer: MediaPlayer? = null

    fun readText(inputReader: InputStreamReader?): String {
        val resultBuffer = StringBuilder()
        var bufReader: BufferedReader? = null
        try {
            bufReader = BufferedReader(inputReader!!)
            var line: String? = null
            // readLine drops line terminators, so the lines are joined with no separator between
            // them.
            while (bufReader.readLine().also { line = it } != null) {
                resultBuffer.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Both readers are closed on every path; a failed close is only logged.
            try {
                bufReader?.close()
                inputReader!!.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
        return resultBuffer.toString()
    }

    fun nextDateInt(dateInt: Int): Int {
        val mCalendar = Calendar.getInstance()
        val parse = try {
            SimpleDateFormat(
                "yyyyMMdd",
                Locale.US
            ).parse(dateInt.toString())
        } catch (e: Exception) {
            null
        }
        // Text that does not parse as yyyyMMdd is returned unchanged.
        if (parse == null) {
            return dateInt
        }
        mCalendar.time = parse
        // Adding one DATE lets Calendar roll over month and year ends, so a month's last day
        // becomes the next month's first.
        mCalendar.add(Calendar.DATE, 1)
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(mCalendar.time).toInt()
    }
}
