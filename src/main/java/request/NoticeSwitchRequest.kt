package request

import app.chat.NewsApi
import kotlinx.coroutines.flow.Flow

/**
 * Builds the setNoticeSwitch call that reports whether notifications and the floating window are
 * enabled (1) or not (0).
 */
class NoticeSwitchRequest(
    private val noticeEnabled: Boolean,
    private val floatWindowEnabled: Boolean
) : (Any) -> Flow<*> {
    override fun invoke(api: Any): Flow<*> = (api as NewsApi).setNoticeSwitch(
        hashMapOf(
            "notice_switch" to if (noticeEnabled) 1 else 0,
            "float_window_switch" to if (floatWindowEnabled) 1 else 0
        )
    )
}
