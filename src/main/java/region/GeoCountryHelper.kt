package region

import app.location.LocationUtils
import java.util.Locale

/**
 * The locale of the user's current region (country and its app language).
 */
object GeoCountryHelper {
    fun current(): Locale = Locale.forLanguageTag(LocationUtils.getCurrentLanguageEntry().androidLocal.replace('_', '-'))
}
