/*
 * Shows a one-time dialog that names the device's system language and adds a styled, underlined
 * second sentence. LanguageHintChecker decides from stored MMKV values whether to offer it. It
 * requires boot_time of at least 2, no manual language change by the user, a device language that
 * differs from the stored user_language, and a last country of US or CA with both languages in
 * that country's pair. show() sets the same "showed_hint_switch_language" flag that the checker
 * reads, so later checks and shows are refused. Both tappable views only dismiss.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import ui.binding.LinearTextBinding
import java.util.Locale
import app.locale.LocaleManager
import app.location.LocationUtils
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class HintSwitchLanguageDialogFragment : BaseBindingDialogFragment<LinearTextBinding>() {
    override fun createBinding() = LinearTextBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        UpEventUtils.logSimpleEvent("Language_ChangePop_Show")
        binding?.apply {
            // Resources.getSystem() gives the device-wide configuration rather than the app's own,
            // so this is the phone's language setting; getDisplayLanguage(current) names it in
            // that language, so a Spanish locale reads "español".
            val current = Resources.getSystem().configuration.locales[0]
            // The trailing space lets hint.length serve as the index where the second string
            // starts.
            val hint =
                "${getString(R.string.App_Hint_Switch_Language_Content, current.getDisplayLanguage(current))} "
            val spannable =
                SpannableString("$hint${getString(R.string.App_Hint_Switch_Language_Content1)}").apply {
                    // Both spans run from hint.length to the end, so only the second string is
                    // underlined and tinted; with a 10-character hint and 25 characters in total,
                    // characters 10 to 24 are styled.
                    setSpan(UnderlineSpan(), hint.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                root.context,
                                com.telrenia.android.localnews.ui.R.color.c5
                            )
                        ),
                        hint.length,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            hintContent.text = spannable
        }
    }

    override fun setupListeners() {
        binding?.apply {
            hintContent.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
            actionClose.setDebouncedClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    object LanguageHintChecker {
        fun shouldShowHint(): Boolean {
            // A failed read counts as 0, which suppresses the hint.
            val bootTime = try {
                MMKV.defaultMMKV().decodeInt("boot_time")
            } catch (e: Exception) {
                e.toString()
                0
            }
            // The hint can show only once the stored boot_time is 2 or more.
            if (bootTime < 2) {
                return false
            }
            val systemLocale = LocaleManager.systemCurrentLocal
            // A stored manual language choice stops the hint; a failed read counts as false, so
            // the checks go on.
            if (try {
                    MMKV.defaultMMKV().decodeBool("mmkv_user_change_language", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }) {
                return false
            }
            val current = Resources.getSystem().configuration.locales[0]
            // A missing value or a failed read gives "", whose Locale language is also "", so it
            // never matches es, en or fr and the country checks below return false.
            val userLanguage =
                try {
                    MMKV.defaultMMKV().decodeString("user_language") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
            // This is the same key that show() writes, so once the dialog has been shown this
            // check also returns false.
            val showedHint =
                try {
                    MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }

            current.toString()
            // Only offered between the two common languages of the user's country
            if (current.language != Locale(userLanguage).language) {
                // Only the codes "US" and "CA" are matched; any other value, including one for an
                // unknown location, gives false.
                val backCountry = LocationUtils.getLastCountryIso()
                // For example, with country US, device language en, stored user_language es and no
                // hint shown yet, the result is true; with device language de, it is false.
                return when (backCountry) {
                    "US" -> {
                        (current.language == Locale("es").language || current.language == Locale("en").language)
                                && (Locale(userLanguage).language == Locale("es").language || Locale(
                            userLanguage
                        ).language == Locale("en").language)
                                && !showedHint
                    }

                    "CA" -> {
                        (current.language == Locale("fr").language || current.language == Locale("en").language)
                                && (Locale(userLanguage).language == Locale("fr").language || Locale(
                            userLanguage
                        ).language == Locale("en").language)
                                && !showedHint
                    }

                    else -> false
                }
            }
            // This is reached when the device language already equals the stored user language.
            return false
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // This check is made on its own, so a caller that skips shouldShowHint still gets at most
        // one showing.
        if (try {
                MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
            } catch (e: Exception) {
                e.toString()
                false
            }) {
            return
        }

        try {
            // The flag is written before super.show, so the dialog counts as shown even if showing
            // then fails; a failed write is swallowed and the dialog still shows.
            MMKV.defaultMMKV().encode("showed_hint_switch_language", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(manager, tag)
    }
}
