package app.locale

import java.util.Locale

/**
 * Device locale and carrier values sent with ad and report requests. The carrier code is read once
 * and cached here.
 */
object LocaleHolder {

    /** The SIM operator's MCC+MNC, filled on first use. */
    @JvmField
    var networkOperator: String? = null

    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()
}
