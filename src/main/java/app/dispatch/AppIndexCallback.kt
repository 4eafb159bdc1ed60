/*
 * Logs a fixed app-events message under IndexManager's tag when an app index Graph request
 * completes, without inspecting the response.
 */
package app.dispatch

import com.facebook.LoggingBehavior
import com.facebook.GraphResponse
import com.facebook.GraphRequest
import com.facebook.internal.Logger

class AppIndexCallback : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        Logger.Companion.log(LoggingBehavior.APP_EVENTS, IndexManager.tag(), "App index sent to FB!")
    }
}
