/*
 * Gives Gson the full generic type of a nullable String-to-City map.
 */
package app.location

import com.telrenia.android.localnews.model.City
import com.google.gson.reflect.TypeToken

class CityMapTypeToken : TypeToken<Map<String?, City?>?>()
