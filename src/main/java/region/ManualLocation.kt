package region

import app.location.CityLocator
import com.telrenia.android.localnews.model.City

/**
 * The list shown while the user's location is set by hand: only the chosen city.
 */
fun getManualLocation(): ArrayList<City> = arrayListOf(CityLocator.getCurrentCity())
