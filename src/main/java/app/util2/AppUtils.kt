/*
 * An instance built with a kind code acts as a push source. Kind 12 reads the current user's
 * weatherNotice and tags pushes "current weather"; any other kind reads hotNewsNotice and tags
 * them "morning". Both kinds report a channel string stored in MMKV. The companion object holds
 * standalone helpers: an election flag kept inside the AuthModel JSON in MMKV, conversions of
 * events and cartogram data, ASCII case utilities, file path preparation, numeric checks, and a
 * UTF-8 scanner. The scanner's result tells well-formed, malformed and truncated input apart.
 */
package app.util2

import android.os.Bundle
import com.google.common.cache.Cache
import app.chat.UserCenter
import com.google.common.collect.Ordering
import com.google.common.collect.SortedMultiset
import app.dao.HistoryTodayHelper
import androidx.sqlite.SQLiteStatement
import app.election.GaConfig
import app.events.AnalyticsEvent
import app.push2.PushSourceInfo
import app.push2.PushTagged
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo
import com.telrenia.android.localnews.model.election.ElectoralCollegeVote
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Comparator
import java.util.SortedSet

class AppUtils(private val kind: Int) : PushSourceInfo, PushTagged {

    /**
     * Returns the stored string, or an empty string when the key is absent or MMKV throws.
     */
    override fun getChannel(): String {
        return try {
            MMKV.defaultMMKV().decodeString("last_weather_push_show_date") ?: ""
        } catch (e: Exception) {
            e.toString()

            ""
        }
    }

    /**
     * With no current user, this counts as disabled; only a notice value of exactly 1 enables it.
     */
    override fun isEnabled(): Boolean {
        return if (kind == 12) {
            UserCenter.getCurrentUser()
                ?.let { user -> user.weatherNotice == 1 } ?: false
        } else {
            UserCenter.getCurrentUser()
                ?.let { user -> user.hotNewsNotice == 1 } ?: false
        }
    }

    /**
     * Uses the same kind check as isEnabled, so kind 12 pairs weatherNotice with the "current
     * weather" tag.
     */
    override fun tag(): String {
        return if (kind == 12) "current weather" else "morning"
    }

    companion object {
        @JvmField
        var cacheInstance: Cache<*, *>? = null

        @JvmField
        var maxEntries = 10

        @JvmField
        var maxAge = 10

        @JvmField
        var maxCount = 10

        @JvmField
        var maxSize = 10

        /**
         * Each call reads and parses the stored JSON again. The result is null when no model can
         * be loaded or when the model has no flag.
         */
        fun loadElectionFlag(): String? {
            return loadAuthModel()?.electionFlag
        }
        /**
         * A missing key or an MMKV error leaves json empty before parsing. Any exception during
         * parsing makes the result null.
         */
        private fun loadAuthModel(): AuthModel? {
            return try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                app.util.GsonProvider.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
        /**
         * Saves only when the flag actually changes. The model is loaded a second time to modify
         * it, and nothing happens if no model is stored.
         */
        fun updateElectionFlag(flag: String?) {
            if (loadElectionFlag() != flag) {
                val model = loadAuthModel()
                if (model != null) {
                    model.electionFlag = flag
                    UserCenter.saveAuthModel(model, false)
                }
            }
        }
        /**
         * Exact, case-sensitive match on "US"; a null flag gives false.
         */
        fun isUsElection(): Boolean {
            return loadElectionFlag()?.equals("US") ?: false
        }
        fun checkParallelism(parallelism: Int) {
            // Zero and negative values throw; 1 and above pass.
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }
        /**
         * Produces one Bundle per event, in list order, each holding only event_type and
         * event_timestamp. An empty list gives an empty list.
         */
        fun toEventBundles(events: ArrayList<AnalyticsEvent>): ArrayList<Bundle> {
            val bundles = ArrayList<Bundle>()
            events.forEach {
                bundles.add(Bundle().apply {
                    putInt("event_type", it.eventType())
                    putLong("event_timestamp", it.timestamp())
                })
            }
            return bundles
        }

        fun createCartogramInfo(
            config: GaConfig,
            info: ElectoralCollegeVote?
        ): ElectionCartogramInfo {
            // Code and name come from the config; info may be null and is set after construction.
            return ElectionCartogramInfo(config.code, config.name).apply {
                this.info = info
            }
        }


        /**
         * Scans without allocating until the first 'A'..'Z'. Only then does it copy the string to
         * a char array and convert from that index onward. A string with no uppercase ASCII letter
         * is therefore returned as the same instance, and non-ASCII letters are never changed.
         */
        fun toLowerAscii(str: String): String {
            var i = 0
            val len = str.length
            while (i < len) {
                val c = str[i]
                if (c >= 'A') {
                    if (c <= 'Z') {
                        val chars = str.toCharArray()
                        while (i < len) {
                            val ch = chars[i]
                            if (ch >= 'A' && ch <= 'Z') {
                                // XOR with 0x20 flips one bit, so 'A' (65) becomes 'a' (97).
                                chars[i] = (ch.toInt() xor 0x20).toChar()
                            }
                            ++i
                        }
                        return String(chars)
                    }
                }
                ++i
            }
            return str
        }

        /**
         * Uses the same scan-then-copy scheme as toLowerAscii, but for 'a'..'z'. For example,
         * "aB1" becomes "AB1", while "AB1" is returned unchanged as the same object.
         */
        fun toUpperAscii(str: String): String {
            var i = 0
            val len = str.length
            while (i < len) {
                val c = str[i]
                if (c >= 'a' && c <= 'z') {
                    val chars = str.toCharArray()
                    while (i < len) {
                        val ch = chars[i]
                        if (ch >= 'a' && ch <= 'z') {
                            chars[i] = (ch.toInt() xor 0x20).toChar()
                        }
                        ++i
                    }
                    return String(chars)
                }
                ++i
            }
            return str
        }

        /**
         * Makes sure path is a directory: a plain file at that path is deleted first, then missing
         * directories are created. It returns fileName plus ".temp" inside that directory without
         * creating the file itself.
         */
        fun getTempFile(path: String, fileName: String): File {
            val file = File(path)
            if (file.isFile) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, fileName + ".temp")
        }

        /**
         * Prepares the directory the same way as getTempFile, but returns fileName without a
         * suffix.
         */
        fun getDirectoryFile(path: String, fileName: String): File {
            val file = File(path)
            if (file.isFile) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return File(file, fileName)
        }

        fun checkedCastByte(value: Long): Byte {
            // Only 0..255 pass, because value shr 8 must be zero. For example, 255 passes and
            // becomes the byte -1, while 256 and every negative value fail the condition.
            HistoryTodayHelper.checkArgument(value shr 8 == 0L, "out of range: %s", value)
            return value.toByte()
        }

        /**
         * Closes the way try-with-resources does. With no primary throwable, a close failure
         * propagates. Otherwise the close failure is added to the primary throwable as suppressed,
         * so the original error is kept. A null statement is ignored.
         */
        fun closeResource(receiver: SQLiteStatement?, throwable: Throwable?) {
            if (receiver != null) {
                if (throwable == null) {
                    receiver.close()
                } else {
                    try {
                        receiver.close()
                    } catch (tmp: Throwable) {
                        throwable.addSuppressed(tmp)
                    }
                }
            }
        }

        /**
         * Checks identity and equal length first. After that, each differing pair of characters
         * must be the same ASCII letter in a different case.
         */
        fun equalsIgnoreCase(str1: String, str2: String): Boolean {
            val length = str1.length
            if (str1 === str2) {
                return true
            }
            if (length != str2.length) {
                return false
            }
            var i = 0
            while (i < length) {
                val char1 = str1[i]
                val char2 = str2[i]
                if (char1 == char2) {
                    i++
                } else {
                    // Offset from 'a' as an unsigned char, so non-letters fall outside 0..25
                    val letter = ((char1.toInt() or 0x20) - 0x61).toChar()
                    // Example: 'A' (65) or 0x20 is 97, and minus 0x61 gives 0, the same as 'a', so
                    // they match. '[' (91) gives 123 - 97 = 26, which fails the test against 26.
                    if (letter >= '\u001a' || letter != ((char2.toInt() or 0x20) - 0x61).toChar()) {
                        return false
                    }
                    ++i
                }
            }
            return true
        }

        fun doubleToMantissa(value: Double): Long {
            // isNormalValue only rejects infinity and NaN, so zero and subnormals reach this
            // point.
            if (!isNormalValue(value)) {
                throw IllegalArgumentException("not a normal value")
            }
            val exponent = Math.getExponent(value)
            // Keeps the 52 stored fraction bits. A subnormal value, whose exponent is -1023,
            // shifts them left once; any other value adds the implicit leading bit 52. Example:
            // 1.0 has no fraction bits and yields 2^52 = 4503599627370496, while 0.0 yields 0.
            val bits: Long = java.lang.Double.doubleToRawLongBits(value) and 0xFFFFFFFFFFFFFL
            return if (exponent == -1023) bits shl 1 else bits or 0x10000000000000L
        }

        /**
         * Only a SortedSet or SortedMultiset can match; any other collection gives false. A
         * SortedSet with a null comparator is treated as natural ordering, so Ordering.natural()
         * matches it. The comparators are compared with equals.
         */
        fun hasComparator(expectedComparator: Comparator<*>, list: Collection<*>): Boolean {
            val comparator: Comparator<*>? = if (list is SortedSet<*>) {
                list.comparator() ?: Ordering.natural<Comparable<Any>>()
            } else if (list is SortedMultiset<*>) {
                list.comparator()
            } else {
                return false
            }
            return expectedComparator == comparator
        }

        /**
         * Combines two signed bytes with XOR, the second shifted left by 8. It returns -1 when the
         * first byte is above -12 or the second is above -65. Example: -16 and -112 give 28656.
         */
        fun decodeUtf8Pair(byte1: Int, byte2: Int): Int {
            return if (byte1 <= -12 && byte2 <= -65) byte1 xor (byte2 shl 8) else -1
        }
        /**
         * index points just past the lead byte, and remaining is how many bytes follow the lead
         * before limit. With 0, 1 or 2 of them, it packs the lead and those bytes into one int, or
         * returns -1 when a byte is out of range. Three or more throws AssertionError.
         */
        fun decodeUtf8Tail(index: Int, limit: Int, buffer: ByteArray): Int {
            val byte0 = buffer[index - 1]
            val remaining = limit - index
            if (remaining != 0) {
                if (remaining == 1) {
                    return decodeUtf8Pair(byte0.toInt(), buffer[index].toInt())
                }
                if (remaining == 2) {
                    val byte1 = buffer[index]
                    val byte2 = buffer[index + 1]
                    if (byte0 <= -12 && byte1 <= -65 && byte2 <= -65) {
                        return byte0.toInt() xor (byte1.toInt() shl 8) xor (byte2.toInt() shl 16)
                    }
                    return -1
                }
                throw AssertionError()
            }
            return if (byte0 <= -12) byte0.toInt() else -1
        }
        /**
         * Math.getExponent gives 1024 only for infinity and NaN, so this is true for every finite
         * double.
         */
        fun isNormalValue(value: Double): Boolean = Math.getExponent(value) <= 1023

        /**
         * Returns 0 when buffer[index, limit) is well formed and -1 on a malformed sequence. When
         * the range ends inside a multi-byte sequence, it returns another nonzero value packing
         * the trailing bytes, as decodeUtf8Tail does.
         */
        fun findMalformedUtf8(index: Int, limit: Int, buffer: ByteArray): Int {
            var i = index

            // This fast path skips non-negative, single-byte values; a range made only of them
            // returns 0 here.
            while (i < limit && buffer[i] >= 0) {
                ++i
            }
            if (i >= limit) {
                return 0
            }

            while (i < limit) {
                val next = i + 1
                val lead = buffer[i]
                if (lead >= 0) {
                    i = next
                } else if (lead < -32) {
                    // A two-byte lead at the very end of the range returns the lead alone as the
                    // truncated state.
                    if (next >= limit) {
                        return lead.toInt()
                    }
                    // Leads below -62 are malformed, and so is any second byte above -65.
                    if (lead < -62 || buffer[next] > -65) {
                        return -1
                    }
                    i += 2
                } else {
                    if (lead >= -16) {
                        // A full check needs three bytes after the lead before limit; a shorter
                        // tail is handed to decodeUtf8Tail.
                        if (next < limit - 2) {
                            val second = buffer[next]
                            if (second <= -65) {
                                // Example: lead -16 with second byte -112 gives 0 + 0, which
                                // passes. A second byte of -113 gives -1, which stays -1 after shr
                                // 30 and is rejected.
                                if ((second + 0x70 + (lead.toInt() shl 28)) shr 30 == 0) {
                                    val third = buffer[i + 2]
                                    if (third <= -65) {
                                        val fourth = buffer[i + 3]
                                        if (fourth <= -65) {
                                            i += 4
                                        } else {
                                            return -1
                                        }
                                    } else {
                                        return -1
                                    }
                                } else {
                                    return -1
                                }
                            } else {
                                return -1
                            }
                        } else {
                            return decodeUtf8Tail(next, limit, buffer)
                        }
                    } else if (next >= limit - 1) {
                        return decodeUtf8Tail(next, limit, buffer)
                    } else {
                        val second = buffer[next]
                        if (second <= -65) {
                            // Lead -32 needs a second byte of at least -96, and lead -19 needs one
                            // below -96. Other leads accept any second byte up to -65.
                            if (lead.toInt() == -32 && second < -96) {
                                return -1
                            }
                            if (lead.toInt() != -19 || second < -96) {
                                if (buffer[i + 2] > -65) {
                                    return -1
                                }
                                i += 3
                            } else {
                                return -1
                            }
                        } else {
                            return -1
                        }
                    }
                }
            }
            // The loop ended exactly at limit, so every sequence was complete.
            return 0
        }
    }
}
