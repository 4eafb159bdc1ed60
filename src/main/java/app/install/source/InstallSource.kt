/*
 * Looks up the installer package, caches it for the process and stores it in KvStore. When it
 * differs from the stored value and an attribution source is saved, an analytics event is sent
 * with the saved status and source. isEligibleForAttribution uses that lookup to rule out Play
 * Store installs and, when asked, to require one of two saved sources. saveAfStatus writes the
 * status and source keys.
 */
package app.install.source

import android.os.Build
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.k_2
import app.util5.KvStore
import app.util5.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.NewsSession
import com.tencent.mmkv.MMKV

object InstallSource {

    val session: NewsSession = NewsSession.getInstance()

    private var installSource: String = ""

    fun getInstallSource(): String {
        try {
            // An empty result is not kept in effect: if no installer is reported, every call
            // repeats the lookup and the comparison.
            if (TextUtils.isEmpty(installSource)) {
                val context = NewsApplication.Utils.getInstance()
                val packageManager = context.packageManager
                val last_source = KvStore.getString("mmkv_key_install_source")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    installSource = packageManager.getInstallSourceInfo("com.example.app").installingPackageName ?: ""
                } else {
                    installSource = packageManager.getInstallerPackageName("com.example.app") ?: ""
                }
                val af_source = KvStore.getString("mmkv_af_source")
                // TextUtils.equals treats two nulls as equal. For example, a stored
                // "com.android.vending", an installer of "" now and a saved source logs the event.
                if (!TextUtils.equals(last_source, installSource) && !TextUtils.isEmpty(af_source) ) {
                    UpEventUtils.logEventWithParams(
                        "Sum_AF_CallBack",
                        "AfStatus", KvStore.getString("mmkv_af_status"),
                        "MideaSource", af_source, "InstallSource", installSource
                    )
                }
                KvStore.putString("mmkv_key_install_source", installSource)
            }
            return installSource
        } catch (e: Exception) {
            k_2.j("install from store error: ", e.message, "NewsChannelSource")
        }
        return ""
    }

    /**
     * An empty installer from a failed lookup counts as not Play Store. For example,
     * canOtherSource true, saved source "aura_int" and installer "" gives true, while any other
     * saved source gives false.
     */
    fun isEligibleForAttribution(canOtherSource: Boolean): Boolean {
        val cacheSource = getInstallSource()
        val isPlayStore: Boolean = TextUtils.equals("com.android.vending", cacheSource)
        if (canOtherSource) {
            var trusted = "";
            try {
                trusted = MMKV.defaultMMKV().decodeString("mmkv_af_source") ?: "";
            } catch (e: Exception) {
                    e.toString();
            };
            if ((TextUtils.equals(trusted, "onedigitalturbine_int")) || (TextUtils.equals(trusted, "aura_int"))) {
                return (!isPlayStore);
            }
            return false
        }
        return !isPlayStore
    }

    /**
     * Separate try blocks keep a failed status write from skipping the source write.
     */
    fun saveAfStatus(af_status:String,af_source:String){
        try {
            MMKV.defaultMMKV().encode("mmkv_af_status", af_status)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("mmkv_af_source", af_source)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
