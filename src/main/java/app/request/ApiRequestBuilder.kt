package app.request

import app.chat.NewsApi

/**
 * Builds a request of the app API for FeatureManager.createRequestFlow. Kind 1 is the account
 * removal of the About screen, which ends the session on the server (the logout call, no body).
 */
class ApiRequestBuilder(private val kind: Int) : (Any) -> ao.f_2<*> {
    override fun invoke(api: Any): ao.f_2<*> {
        return (api as NewsApi).logOut()
    }
}
