/*
 * Subclassing TypeToken lets Gson recover Purchase as a runtime type argument.
 */
package pay

import com.android.billingclient.api.Purchase

class PurchaseTypeToken : com.google.gson.reflect.TypeToken<Purchase>()
