/*
 * Produces a value on demand, selected by the kind given at construction: a new loading dialog, a
 * reflected SQLite method, or a Boolean telling whether the running device matches any rule in
 * DeviceUtils.deviceRules. Each call builds its result again; nothing is cached here.
 */
package app.callbacks

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import app.sqlite.SqliteHooks
import app.util5.DeviceUtils
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment

class DeviceSupplier(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LoadingDialogFragment()
            1 -> LoadingDialogFragment()
            2 -> runCatching {
                // Looks up a declared beginTransaction(int, SQLiteTransactionListener, int,
                // CancellationSignal) on the return type of the hooked method; a null hook or a
                // failed lookup yields null through runCatching.
                val sessionMethod = SqliteHooks.beginTransactionMethod
                sessionMethod?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType!!,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType!!,
                    CancellationSignal::class.java,
                )
            }.getOrNull()
            else -> {
                // The identity strings are read once, before the rules are scanned, rather than
                // once per rule.
                val manufacturer = DeviceUtils.manufacturer
                val brand = DeviceUtils.brand()
                val device = DeviceUtils.device
                val product = DeviceUtils.product
                val model = DeviceUtils.model
                // A rule matches on manufacturer or brand, plus device, product or model
                DeviceUtils.deviceRules.any { rule ->
                    val manufacturerMatch = rule.manufacturers.any { it.equals(manufacturer, ignoreCase = true) }
                    val brandMatch = rule.brands.any { it.equals(brand, ignoreCase = true) }
                    // A rule with devices, products and models all empty matches on manufacturer
                    // or brand alone; otherwise an entry in one of the listed ones must match.
                    val noneListed = rule.devices.isEmpty() && rule.products.isEmpty() && rule.models.isEmpty()
                    // Device and product entries must equal the value exactly, ignoring case.
                    val deviceMatch = rule.devices.any { it.equals(device, ignoreCase = true) }
                    val productMatch = rule.products.any { it.equals(product, ignoreCase = true) }
                    // Model entries match as substrings instead: an entry "ab" matches a model
                    // "XAB-1".
                    val modelMatch = rule.models.any { model.contains(it, ignoreCase = true) }
                    (manufacturerMatch || brandMatch) && (noneListed || deviceMatch || productMatch || modelMatch)
                }
            }
        }
    }
}
