package app.request

import app.chat.NewsApi
import kotlinx.coroutines.flow.Flow

/**
 * Builds a request of the app API for FeatureManager.createRequestFlow. Kind 1 is the account
 * removal of the About screen, which ends the session on the server (the logout call, no body).
 */
class ApiRequestBuilder(private val kind: Int) : (Any) -> Flow<*> {
    override fun invoke(api: Any): Flow<*> {
        return (api as NewsApi).logOut()
    }
}
