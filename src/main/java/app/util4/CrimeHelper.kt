/*
 * Acts as a push source for crime notices, enabled only for a signed-in user whose safeMapNotice
 * is 1, and as a Facebook share callback that only logs errors. getChannel reads a stored string
 * from the default MMKV instance and falls back to an empty string when it is absent or any
 * exception occurs. The companion holds standalone helpers: a debug check from the ad SDK config,
 * object identity text, a recursive supertype walk guarded by a visited set, random strings, a
 * locale code and the cached version name.
 */
package app.util4

import android.content.Context
import android.text.TextUtils
import adsdk.AdAppManager
import app.dao.ColorUtils
import app.chat.UserCenter
import app.core.AdUtils
import app.locale.LocaleHolder
import app.push2.PushSourceInfo
import com.facebook.FacebookCallback
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.tencent.mmkv.MMKV
import types.g0_2
import types.g1_2
import tl.c1_2
import java.util.HashSet
import java.util.Locale
import java.util.Random

class CrimeHelper : FacebookCallback<Sharer.Result>, PushSourceInfo {
    override fun isEnabled(): Boolean {
        val user = UserCenter.getCurrentUser()
        return user != null && user.safeMapNotice == 1
    }

    override fun tag(): String {
        return "crime"
    }

    override fun getChannel(): String {
        return try {
            MMKV.defaultMMKV()
                .decodeString("key_last_push_cirme_report_date2")
                ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
    }

    override fun onSuccess(result: Sharer.Result) {}

    override fun onError(error: FacebookException) {
        ThrowableLogHelper.exception(error)
    }

    override fun onCancel() {}

    companion object {
        @JvmStatic
        fun isDebugBuild(): Boolean {
            return AdAppManager.getInstance().sdkConfig.isDebug()
        }

        @JvmStatic
        fun appendObjectIdentity(sb: java.lang.StringBuilder, obj: Any?) {
            if (obj == null) {
                sb.append("null")
            } else {
                var name = obj.javaClass.simpleName
                if (name.isEmpty()) {
                    name = obj.javaClass.name
                    val sepIx = name.lastIndexOf('.')
                    if (sepIx > 0) {
                        name = name.substring(sepIx + 1)
                    }
                }
                sb.append(name).append('{')
                sb.append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        @JvmStatic
        fun expandSupertypes(type: nn.f_2, visited: HashSet<g1_2>): nn.f_2? {
            val context = kn.p_2.a_5
            val constructor = context.w(type)
            if (!visited.add(constructor)) {
                // constructor already seen on this path
                return null
            }
            val classifier = kn.b_2.a.q(constructor)
            if (classifier != null) {
                // follow the bound of the classifier
                if (classifier !is c1_2) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $classifier, ${classifier::class}")
                }
                val bestNext = on.c_2.f(classifier)
                val bestSupertype = expandSupertypes(bestNext, visited)

                if (bestSupertype == null) {
                    return null
                }

                val isNotNullLeftBest =
                    kn.b_2.a.B(context.w(bestNext)) || (bestNext is nn.h && kn.b_2.a.H(bestNext))
                if (bestSupertype is nn.h && kn.b_2.a.H(bestSupertype) && kn.b_2.a.G(type) && isNotNullLeftBest) {
                    return context.q0(bestNext)
                }

                if (!kn.b_2.a.G(bestSupertype) && kn.b_2.a.E(type)) {
                    return context.q0(bestSupertype)
                }
                return bestSupertype
            } else {
                // With no classifier, a constructor for which B is false ends the walk with type
                // itself; otherwise type must be a g0_2, or IllegalArgumentException is thrown.
                if (!kn.b_2.a.B(constructor)) return type

                if (type !is g0_2) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $type, ${type::class}")
                }

                val bestNext = vm.k_2.i(type)
                if (bestNext == null) {
                    return null
                }

                val bestSupertype = expandSupertypes(bestNext, visited)
                if (bestSupertype == null) {
                    return null
                }

                if (kn.b_2.a.G(type)) {
                    if (kn.b_2.a.G(bestSupertype) || bestSupertype is nn.h && kn.b_2.a.H(bestSupertype)) return type
                    return context.q0(bestSupertype)
                }

                return bestSupertype
            }
        }

        @JvmStatic
        fun randomAlphanumeric(length: Int): String {
            val r = Random()
            val s = StringBuilder()

            for (i in 0 until length) {
                s.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"[r.nextInt(62)])
            }
            return s.toString()
        }

        @JvmStatic
        fun getDeviceLocaleCode(): String {
            val currentLocale: Locale? = LocaleHolder.getLocale()
            if (currentLocale != null) {
                val language: String = currentLocale.language
                var localeCode: String? = null
                if ("zh" == language) {
                    val country: String? = LocaleHolder.getLocale()?.country
                    // Locale.toString appends _#Hant or _#Hans when a script is set, so Chinese in
                    // either script maps by script alone, whatever the country; for example,
                    // zh_HK_#Hant gives zh_TW.
                    localeCode = if (currentLocale.toString().endsWith("_#Hant")) {
                        "${language}_TW"
                    } else if (currentLocale.toString().endsWith("_#Hans")) {
                        "${language}_CN"
                    } else {
                        ColorUtils.toLocaleCode(
                            language,
                            country
                        )
                    }
                } else {
                    val country: String? = LocaleHolder.getLocale()?.country
                    val formatterName: String? = country
                    localeCode = ColorUtils.toLocaleCode(language, formatterName)
                }
                // A null locale and a null code from toLocaleCode both end in an empty string.
                if (localeCode != null) {
                    return localeCode
                }
            }
            return ""
        }

        /**
         * Returns AdUtils.versionName, loading version info first only when it is null or empty;
         * if it is still null after that, the result is "".
         */
        @JvmStatic
        fun getCachedAppId(context: Context): String {
            val result: String
            if (TextUtils.isEmpty(AdUtils.versionName)) {
                AdUtils.loadVersionInfo(context)
            }
            result = AdUtils.versionName ?: ""
            return result
        }
    }


}
