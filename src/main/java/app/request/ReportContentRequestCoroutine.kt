package app.request

import app.chat.NewsApi
import kotlinx.coroutines.flow.Flow

/**
 * Builds the request of FeatureManager.createRequestFlow that reports a place missing from the
 * city list (a local service report): the kind of report, the city, its code and its admin area.
 */
class ReportContentRequestCoroutine(
    private val kind: Int,
    private val city: String,
    private val code: String,
    private val admin: String
) : (Any) -> Flow<*> {
    override fun invoke(api: Any): Flow<*> {
        return (api as NewsApi).serviceReport(
            hashMapOf("type" to kind, "city" to city, "code" to code, "admin" to admin)
        )
    }
}
