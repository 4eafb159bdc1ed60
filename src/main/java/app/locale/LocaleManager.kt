/*
 * Decides the app locale and applies it to Android resources. getAppLocale is the shared source of
 * the locale. On its first ever call it matches the system language to a supported entry and
 * stores that entry. On every call it records the build's version code, then builds a Locale from
 * the LocationUtils entry. applyLocale changes the application resources and the process defaults
 * in place, while wrapContext returns a new context built from a copied configuration, and both
 * run getAppLocale's bookkeeping each time.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.text.TextUtils
import android.util.DisplayMetrics
import app.location.LocationUtils
import app.util5.KvStore
import app.widget.LazySupplier
import com.tencent.mmkv.MMKV
import java.util.Locale

object LocaleManager {

    var systemCurrentLocal: Locale = Locale.ENGLISH

    /**
     * English (US)：默认语言
     */
    val defaultLocaleInfo = LocaleInfo(
        "US",
        "en", "en", "English", ""
    )



    /**
     * 获取当前配置的语言列表
     */
    val supportedLocales: List<LocaleInfo>  by lazy { LazySupplier(2)() as List<LocaleInfo> }

    /**
     * 首次启动初始化逻辑：按系统语言匹配支持的语言，匹配不到时使用默认语言
     */
    fun initDefaultLocale() {
        val l = systemCurrentLocal
        systemCurrentLocal.toString()

        var selectedLocale = defaultLocaleInfo.apply { toString() }
        for (info in supportedLocales.apply { toString() }) {
            l.country
            l.language
            // Matches on language only, against either code of each entry, and the first match in
            // supportedLocales order wins, so a system locale fr_CA picks the first entry coded
            // fr, whatever its country.
            if (l.language == info.androidLocal || l.language == info.uploadLocal) {
                l.country
                selectedLocale = info

                break
            }
        }
        selectedLocale.apply { toString() }
        selectedLocale.apply { toString() }
        // Only androidLocal is stored; with no match this is the default entry's en.
        saveUserLanguage(selectedLocale.androidLocal)
    }


    fun getAppLocale(): Locale {
        return try {
            // The flag defaults to true, so a fresh install takes this branch. It is written false
            // before initDefaultLocale runs, so that initialisation runs at most once even if it
            // throws.
            val isFirstSetLanguage = KvStore.getBoolean("is_first_set_language",true)

            if (isFirstSetLanguage) {
                KvStore.putBoolean("is_first_set_language", false)

                // 初始化当前语言
                initDefaultLocale()
            }


            // 记录的版本号与当前不同时，标记应用已更新
            if (10100001 != KvStore.getInt("key_last_app_version_code", 10100001)) {
                // A missing key reads back as the constant itself, so only a code stored by
                // another build sets this flag, and nothing here clears it.
                KvStore.putBoolean("key_update_app_now",true)
            }

            KvStore.putInt("key_last_app_version_code", 10100001)
            KvStore.getInt("key_last_app_version_code")


            val entry = LocationUtils.getCurrentLanguageEntry()
            val countryLocal = entry.countryLocal
            val androidLocal = entry.androidLocal
            // Prefers language plus country, then language alone, then uploadLocal as the
            // language: androidLocal en with countryLocal US gives Locale(en, US), an empty
            // countryLocal gives Locale(en), and an empty androidLocal falls back to uploadLocal.
            if(!TextUtils.isEmpty(androidLocal) && !TextUtils.isEmpty(countryLocal)){
                Locale(androidLocal,countryLocal)
            }else if(!TextUtils.isEmpty(androidLocal)){
                Locale(androidLocal)
            }else{
                Locale(entry.uploadLocal)
            }


        } catch (_: Throwable) {
            // Any failure above, including one in initDefaultLocale, falls back to a language-only
            // locale.
            Locale(LocationUtils.getCurrentLanguageEntry().androidLocal)
        }
    }

    fun isSpecialLanguage(): Boolean {
        // True only for these four uploadLocal codes; the entry is fetched again for each
        // comparison.
        return  LocationUtils.getCurrentLanguageEntry().uploadLocal.equals("jp")
                || LocationUtils.getCurrentLanguageEntry().uploadLocal.equals("kr")
                || LocationUtils.getCurrentLanguageEntry().uploadLocal.equals("in")
                || LocationUtils.getCurrentLanguageEntry().uploadLocal.equals("hi")
    }


    fun saveUserLanguage(language: String) {
        try {
            MMKV.defaultMMKV().encode("user_language", language)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun setLanguage(context: Context, select: String) {
        saveUserLanguage(select) // 缓存用户语言
        applyLocale(context) // 应用新语言
        try {
            MMKV.defaultMMKV().decodeString("user_language")

        } catch (e: Exception) {
            e.toString()
        }
    }

    fun applyLocale(context: Context) {

        try {
            // These are the application-level resources, not the passed context's own, so
            // components reading from the application resources see the new locale.
            val resources = context.applicationContext.resources
            val dm: DisplayMetrics = resources.displayMetrics
            val config = resources.configuration

            val locale: Locale = getAppLocale()
            config.locale = locale
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)
            context.applicationContext.createConfigurationContext(config)
            Locale.setDefault(locale)
            resources.updateConfiguration(config, dm)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns null for null input, and the unchanged base if getAppLocale or context creation
     * throws.
     */
    fun wrapContext(base: Context?): Context? {
        if (base == null) {
            return base
        }
        var c: Context = base
        return try {
            val locale: Locale = getAppLocale()
            Locale.setDefault(locale)
            try {

                val resources: Resources = base.resources
                // Copies the configuration so the base context's resources keep their original
                // locale.
                val currentConfig = Configuration(resources.configuration)
                currentConfig.setLocale(
                    locale
                )
                c = base.createConfigurationContext(currentConfig)
                c
            } catch (e: Exception) {
                e.printStackTrace()
                c
            }
        } catch (_: Throwable) {
            base
        }
    }


}
