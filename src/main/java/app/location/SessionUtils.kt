package app.location

import app.util5.KvStore

/**
 * The city search keeps the country that the last location saved (saveLocationCountry) as its
 * session, and reloads once a new location brings another one.
 */
object SessionUtils {

    fun newSessionId(): String = KvStore.getString("key_location_country")
}
