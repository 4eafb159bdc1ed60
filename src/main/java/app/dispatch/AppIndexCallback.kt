package app.dispatch

import com.facebook.LoggingBehavior as LogBehavior
import com.facebook.GraphResponse as ReportResponse
import com.facebook.GraphRequest
import com.facebook.internal.Logger

class AppIndexCallback : GraphRequest.Callback {
    /**
     * The response is not inspected; every completion logs success under APP_EVENTS.
     */
    override fun onCompleted(response: ReportResponse) {
        Logger.Companion.log(LogBehavior.APP_EVENTS, IndexManager.tag(), "App index sent to FB!")
    }
}
