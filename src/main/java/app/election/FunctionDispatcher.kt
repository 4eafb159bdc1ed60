/*
 * Chooses one of seven small functions by selector, each casting its argument to the type it
 * expects: candidate-list and version requests on a NewsApi, a three-day age check, extraction of
 * a regex group, and three casts that return Unit.
 */
package app.election

import android.view.View
import app.chat.NewsApi
import app.popup.HasShowMostCommentNews
import java.util.concurrent.TimeUnit

class FunctionDispatcher(private val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (selector) {
        0 -> {
            val api = param as NewsApi
            api.getUsCandidateList()
        }
        1 -> {
            param as Boolean
            Unit
        }
        2 -> {
            val item = param as HasShowMostCommentNews
            // True once more than three days have passed since showTime.
            System.currentTimeMillis() - item.showTime > TimeUnit.DAYS.toMillis(3)
        }
        3 -> {
            val matchResult = param as MatchResult
            // Returns the first capture group, and a match without one throws
            // IndexOutOfBoundsException.
            matchResult.groupValues[1]
        }

        4 -> {
            param as String
            Unit
        }
        5 -> {
            param as View
            Unit
        }
        else -> {
            val api = param as NewsApi
            api.getVersion()
        }
    }
}
