/*
 * Captures the generic Map<String, City> type so Gson can deserialize it.
 */
package app.location

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.City

class CityMapType : TypeToken<Map<String, City>>()
