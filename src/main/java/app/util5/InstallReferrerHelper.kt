/*
 * Reads the Play install referrer once and, for referrers that mention Facebook, pulls a cipher
 * and nonce out of the JSON carried in utm_content. Both values are cached in MMKV and reported
 * through GoogleChannelEvent. initInstallReferrer is the entry point: it stops when the sync flag
 * is set, replays cached values when a cipher is already stored, and only otherwise connects to
 * the Play referrer service. reportInstallReferrer sets the sync flag, so later launches skip the
 * whole lookup.
 */
package app.util5

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.GoogleChannelEvent
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object InstallReferrerHelper {

    /**
     * Passes nonce first and cipher second to the event, then sets the sync flag right after the
     * call without checking any result.
     */
    fun reportInstallReferrer(cipher: String, nonce: String) {
        Log.e("InstallReferrerClient", "cache cipher:$cipher")
        Log.e("InstallReferrerClient", "cache nonce:$nonce")
        GoogleChannelEvent.onEvent(nonce, cipher)
        try {
            MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
        } catch (e: Exception) {
            e.toString()
        }
        Log.e("InstallReferrerClient", "post success")
    }

    /**
     * Reports only when both cached values are non-empty; a failed read counts as empty, so a
     * partly cached pair reports nothing.
     */
    fun restoreCachedReferrer() {
        val cacheCipher = try {
            MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val cacheNonce = try {
            MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_nonce") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        if (cacheCipher.isNotEmpty() && cacheNonce.isNotEmpty()) {
            Log.e("InstallReferrerClient", "cache cipher:$cacheCipher")
            Log.e("InstallReferrerClient", "cache nonce:$cacheNonce")
            reportInstallReferrer(cacheCipher, cacheNonce)
        }
    }

    /**
     * Cipher is checked before contacting the Play service, so a cached cipher means the service
     * is never queried again.
     */
    fun initInstallReferrer() {
        val isSync = try {
            MMKV.defaultMMKV().decodeBool("InstallReferrer_is_sync_success", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (isSync) {
            return
        }
        val cacheCipher = try {
            MMKV.defaultMMKV().decodeString("InstallReferrer_install_info_cipher") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // With a cached cipher the replay happens here and the method returns, even when the nonce
        // is missing and nothing gets reported.
        if (!TextUtils.isEmpty(cacheCipher)) {
            val isSyncSuccess = try {
                MMKV.defaultMMKV().decodeBool("InstallReferrer_is_sync_success", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!isSyncSuccess) {
                restoreCachedReferrer()
            }
            return
        }

        Log.e("InstallReferrerClient", "initInstallReferrer.")
        val referrerClient = InstallReferrerClient.newBuilder(NewsApplication.getContext()).build()
        // The listener runs asynchronously after startConnection returns, so initInstallReferrer
        // finishes before any referrer is read.
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        Log.e("InstallReferrerClient", "Connection established.")
                        try {
                            // endConnection sits in finally so the connection closes even when
                            // reading the referrer throws.
                            val referrerUrl = try {
                                referrerClient.installReferrer.installReferrer
                            } finally {
                                referrerClient.endConnection()
                            }
                            Log.e("InstallReferrerClient", "referrerUrl:$referrerUrl")
                            if (TextUtils.isEmpty(referrerUrl)) {
                                restoreCachedReferrer()
                                return
                            }
                            // Plain substring match, so any referrer containing "fb" anywhere
                            // counts; a non-matching referrer sets the sync flag so the service is
                            // not asked again.
                            if (!referrerUrl.contains("fb") && !referrerUrl.contains("facebook")) {
                                Log.e("InstallReferrerClient", "not from facebook")
                                try {
                                    MMKV.defaultMMKV().encode("InstallReferrer_is_sync_success", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                restoreCachedReferrer()
                                return
                            }

                            var utmContent = ""
                            // Splits on "&" and drops trailing empty pieces, so
                            // "a=1&utm_content=x&" gives ["a=1", "utm_content=x"] and utmContent
                            // becomes "x"; if several params match, the last one wins.
                            val params = referrerUrl.split("&".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            for (param in params) {
                                if (param.startsWith("utm_content")) {
                                    utmContent = param.replace("utm_content=", "")
                                }
                            }
                            // Percent-decodes the value before it is parsed as JSON.
                            utmContent = Uri.decode(utmContent)
                            if (TextUtils.isEmpty(utmContent)) {
                                restoreCachedReferrer()
                                return
                            }
                            Log.e("InstallReferrerClient", "utm_content:$utmContent")
                            // Non-JSON content or a missing "source" key throws and lands in the
                            // catch below without setting the sync flag.
                            val jsonObject = JSONObject(utmContent)
                            val source = jsonObject.getString("source")
                            Log.e("InstallReferrerClient", "source:$source")
                            // "source" holds a second JSON document as a string; the literal text
                            // "null" is treated like an empty value.
                            if (!TextUtils.isEmpty(source) && source != "null") {
                                val newJson = JSONObject(source)
                                val cipher = newJson.getString("data")
                                val nonce = newJson.getString("nonce")

                                // Values are cached before reporting so restoreCachedReferrer can
                                // replay them on a later launch.
                                try {
                                    MMKV.defaultMMKV().encode("InstallReferrer_install_info_cipher", cipher)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                try {
                                    MMKV.defaultMMKV().encode("InstallReferrer_install_info_nonce", nonce)
                                } catch (e: Exception) {
                                    e.toString()
                                }

                                reportInstallReferrer(cipher, nonce)
                            } else {
                                restoreCachedReferrer()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e("InstallReferrerClient", e.localizedMessage ?: "")
                        }
                    }

                    // Unsupported or unavailable service is only logged; the sync flag stays
                    // unset, so the next call to initInstallReferrer tries again.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Log.e(
                            "InstallReferrerClient",
                            "API not available on the current Play Store app."
                        )
                    }

                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Log.e("InstallReferrerClient", "Connection couldn't be established")
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                Log.e("InstallReferrerClient", "onInstallReferrerServiceDisconnected")
            }
        })
    }
}
