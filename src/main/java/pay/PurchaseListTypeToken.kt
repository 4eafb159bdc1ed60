/*
 * Gson TypeToken subclass that keeps the Purchase type available at runtime.
 */
package pay

import com.android.billingclient.api.Purchase

class PurchaseListTypeToken : com.google.gson.reflect.TypeToken<Purchase>()
