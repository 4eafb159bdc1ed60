/*
 * Chooses one of seven behaviours by selector: candidate-news and app-config requests on a
 * NewsApi, applying a located city, normalising an area name, returning a text line's text,
 * describing an earn task, and a throwable branch that returns Unit. Every branch casts its
 * argument, so a wrong type throws.
 */
package app.election

import app.chat.NewsApi
import app.bonus.taskDescription
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.EarthquakeAffectedArea
import app.redemption.ui.BonusAdapter.EarnTaskUiModel
import app.location.CityLocator
import app.markdown.image.TextLine

class ResponseDispatcher(private val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (selector) {
        0 -> {
            val api = param as NewsApi
            val params = HashMap<String, Any>()

            params["token"] = ""

            api.getUsCandidateNews(params)
        }
        1 -> {
            val data = param as City?
            data?.let {
                // A null city is skipped; otherwise it is applied with the flag set to true.
                CityLocator.applyCity(it, true)
            }
            Unit
        }
        2 -> {
            // For example, "  North   Bay " becomes "North Bay".
            val s = param as String
            // One area name with its whitespace runs collapsed.
            s.trim().replace(Regex("\\s+"), " ")
        }
        3 -> {
            val textLine = param as TextLine
            textLine.text
        }
        4 -> {
            // This yields text such as "<task description>: claimable true".
            val earnTaskUiModel = param as EarnTaskUiModel
            "${earnTaskUiModel.task.taskId.taskDescription()}: claimable ${earnTaskUiModel.isClaimable}"
        }
        5 -> {
            val throwable = param as Throwable
            throwable.message
            Unit
        }
        else -> {
            val api = param as NewsApi
            api.getAppConfig()
        }
    }
}
