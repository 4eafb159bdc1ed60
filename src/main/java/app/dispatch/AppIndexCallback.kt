package app.dispatch

import app.platform.LogBehavior
import app.platform.ReportResponse
import com.facebook.GraphRequest
import com.facebook.internal.x

class AppIndexCallback : GraphRequest.b_2 {
    /**
     * The response is not inspected; every completion logs success under APP_EVENTS.
     */
    override fun b(response: ReportResponse) {
        x.a.a(LogBehavior.APP_EVENTS, IndexManager.tag(), "App index sent to FB!")
    }
}
