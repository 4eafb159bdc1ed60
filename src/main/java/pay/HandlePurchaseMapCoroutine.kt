package pay

import app.chat.NewsApi

/**
 * Sends the purchase parameters in [extras] to the backend and returns its response.
 */
internal suspend fun NewsApi.handlePurchaseMap(extras: HashMap<String, Any>) =
    orderValidate2(extras)
