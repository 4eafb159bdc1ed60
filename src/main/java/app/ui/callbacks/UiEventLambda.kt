package app.ui.callbacks

import app.chat.NewsApi
import app.location.CityLocator
import com.telrenia.android.localnews.model.City

/**
 * A callback chosen by [kind]: 2 applies the city picked in the location chooser, 5 builds the
 * request for the followed tags, any other kind takes a request error, whose message is read and
 * dropped. The argument is cast to the type its kind expects.
 */
class UiEventLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            2 -> {
                // A null city is ignored.
                val city = p1 as City?
                if (city != null) {
                    CityLocator.applyCity(city, true)
                }
                Unit
            }
            5 -> (p1 as NewsApi).getFollowTagList()
            else -> {
                (p1 as Throwable).message
                Unit
            }
        }
    }
}
