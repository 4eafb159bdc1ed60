/*
 * Serves two kinds of push notice through one class. Type 4 uses the weather-notice switch and the
 * "future weather" tag, while any other type uses the hot-news switch and the "night" tag; filter
 * matches only cancellation exceptions. The companion builds a device id from a hashed hardware
 * address, ANDROID_ID or a random UUID. It keeps that id in the volatile cachedDid and in
 * key-value storage through readPref and writePref. It also holds helpers for argument checks,
 * null-tolerant equality and AES decryption.
 */
package app.news.detail

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import api.ErrorFilter
import app.chat.UserCenter
import app.kvstore.KvStore
import app.push2.PushSourceInfo
import app.push2.PushTagged
import deviceid.MacAddress
import com.tencent.mmkv.MMKV
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.Volatile

class PushNoticeHelper(val type: Int) : ErrorFilter, PushSourceInfo, PushTagged {

    /**
     * Reads the same key whatever the type. Returns "" when no value is stored or when MMKV
     * throws.
     */
    override fun getChannel(): String {
        var date = ""
        try {
            val value = MMKV.defaultMMKV().decodeString("last_future_weather_push_show_date")
            if (value != null) {
                date = value
            }
        } catch (e: Exception) {
            e.toString()
        }
        return date
    }

    override fun isEnabled(): Boolean {
        return when (type) {
            4 -> {
                val user = UserCenter.getCurrentUser()
                // A missing current user counts as disabled, and only a flag value of exactly 1
                // enables the notice.
                user != null && user.weatherNotice == 1
            }
            else -> {
                val user = UserCenter.getCurrentUser()
                user != null && user.hotNewsNotice == 1
            }
        }
    }

    override fun filter(e: Throwable): Boolean {
        // Kotlin's CancellationException is an alias of this class, so coroutine cancellations
        // match too.
        return e is CancellationException
    }

    override fun tag(): String {
        return when (type) {
            4 -> "future weather"
            else -> "night"
        }
    }

    companion object {
        /**
         * Written by getAppDid and read by it on later calls. Volatile makes a write from one
         * thread visible to the others.
         */
        @Volatile
        @JvmField
        var cachedDid: String? = null
        private val appDidKey = "key_app_did"
        private var FILE_ENC_KEY_SP_KEY = "YOUR_AES_KEY_16B"

        /** Makes sure the app's device id exists (reading or creating it), then runs onRegistered. */
        @JvmStatic
        fun register(context: Context, onRegistered: () -> Unit) {
            getAppDid(context)
            onRegistered()
        }

        @JvmStatic
        fun getAppDid(context: Context): String? {
            // Only a cached id of exactly 32 characters is returned without touching storage. 32
            // is the length of both an MD5 hex digest and a UUID with its dashes removed.
            if (!TextUtils.isEmpty(cachedDid) && cachedDid!!.length == 32) {
                return cachedDid
            }
            var md5Mac = readPref(context, appDidKey)
            // A stored id is reused if it has a character other than '0' or '1' before its first
            // '-'. An empty or all-binary stored value leads to building a new one.
            if (hasNonBinaryChar(md5Mac, false)) {
                cachedDid = md5Mac
                return md5Mac
            }
            var mac: String? = null
            try {
                // Candidates are tried in this order: the Wi-Fi MAC from MacAddress, then
                // ANDROID_ID, then WifiManager's connection MAC. The first and third pass through
                // normalizeMac.
                mac = normalizeMac(MacAddress.getWifiMacAddress())
                if (mac.isNullOrEmpty()) {
                    mac = Settings.System.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                }
                // The WifiManager MAC is read when the candidate is empty, equals the listed
                // constant ignoring case, or has no character other than '0' or '1' before a '-'.
                if (mac.isNullOrEmpty() || "9774d56d682e549c".equals(
                        mac,
                        ignoreCase = true
                    ) || !hasNonBinaryChar(mac, false)
                ) {
                    val macAddress: String? = try {
                        (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.macAddress
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        ""
                    }
                    // This replaces the earlier candidate even when the lookup failed. A failure
                    // leaves mac null, so the random UUID path is taken.
                    mac = normalizeMac(macAddress)
                }
            } catch (th2: Throwable) {
                // A failure here is printed, and the id is built from whatever mac holds at that
                // point.
                th2.printStackTrace()
            }
            if (mac.isNullOrEmpty()) {
                md5Mac = UUID.randomUUID().toString().replace("-", "")
            } else {
                md5Mac = md5Mac(mac)
            }
            // When md5Mac fails it returns "", which is neither cached nor stored, so the next
            // call tries again.
            if (!md5Mac.isNullOrEmpty()) {
                cachedDid = md5Mac
                if (!md5Mac.isNullOrEmpty()) {
                    writePref(context, appDidKey, md5Mac)
                }
            }
            return md5Mac
        }

        private fun md5Mac(
            str: String?
        ): String? {
            return try {
                val md5 = MessageDigest.getInstance("MD5")
                val digest = md5!!.digest(str?.toByteArray((Charset.forName("UTF-8"))))
                val sb: StringBuilder = StringBuilder()
                for (b2 in digest) {
                    val substring =
                        Integer.toHexString(b2.toInt() and 255)
                    // Byte 0x0a gives "a" and is padded to "0a". A negative byte such as -1 is
                    // masked to 255 and gives "ff". So the 16 MD5 bytes always give 32 characters.
                    if (substring.length < 2) {
                        sb.append("0")
                    }
                    sb.append(substring)
                }
                sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun hasNonBinaryChar(
            string: String?, z: Boolean
        ): Boolean {
            // Examples: null or "" gives false, "0110" gives false, "01a" gives true, and "a-0"
            // gives true. "0-a" gives false when z is false and true when z is true.
            if (TextUtils.isEmpty(string)
            ) {
                return false
            }
            for (i in 0..string!!.length - 1) {
                val charAt: Char = string[i]
                if (charAt == '-') {
                    if (!z) {
                        return false
                    }
                } else if (charAt != '0' && charAt != '1') {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun normalizeMac(
            str: String?
        ): String? {
            // Example: "12:34:56:78:9a:bc" becomes "12a34a56a78a9aabc". Null, empty and the two
            // listed fixed addresses give null.
            return if (str.isNullOrEmpty() || "02:00:00:00:00:00".equals(str) || "00:00:00:00:00:00".equals(
                    str
                )
            ) null else str.replace(':', 'a')
        }

        @JvmStatic
        fun requireNonNegative(value: Long, name: String) {
            // Throws IllegalArgumentException. For example, name "count" with value -1 gives the
            // message "count (-1) must be >= 0".
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        @JvmStatic
        fun readPref(
            context: Context?, key: String?
        ): String? {
            var str = ""
            // Returns "" for a null context, a missing key or a store failure. The context is only
            // null-checked.
            if (context == null) {
                return str
            }
            return try {
                KvStore.getMmkv().decodeString(key, "")
            } catch (th: Throwable) {
                th.printStackTrace()
                str
            }
        }

        @JvmStatic
        fun writePref(
            context: Context?, key: String?, value: String?
        ) {
            // Nothing is written for a null context or an empty key. Store failures are printed,
            // not thrown.
            if (context == null || TextUtils.isEmpty(key)) {
                return
            }
            try {
                KvStore.getMmkv().encode(key, value)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }

        @JvmStatic
        fun objectsEqual(
            a: Any?,
            b: Any?
        ): Boolean {
            // The same reference, including both null, counts as equal. A null a with a non-null b
            // is unequal. Otherwise a.equals(b) decides.
            return if (a !== b) a?.equals(b) ?: false else true
        }

        @JvmStatic
        fun decryptAes(str2: String): String? {
            try {
                val decode = Base64.decode(str2, Base64.NO_WRAP)
                // The same string's bytes serve as both the AES key and the CBC IV, so they must
                // be 16 bytes long. Bad Base64, bad padding or a wrong length all make the method
                // return null.
                val ivParameterSpec: IvParameterSpec =
                    IvParameterSpec(FILE_ENC_KEY_SP_KEY.toByteArray())
                val secretKeySpec: SecretKeySpec =
                    SecretKeySpec(FILE_ENC_KEY_SP_KEY.toByteArray(), "AES")
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
                // The bytes are decoded with the platform default charset.
                return String(cipher.doFinal(decode))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return null
            }
        }
    }
}
