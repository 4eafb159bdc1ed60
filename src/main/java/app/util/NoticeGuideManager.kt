package app.util

import com.tencent.mmkv.MMKV

/** The notification permission guide of the notice list. */
object NoticeGuideManager {
    /** Records when the user last tapped the guide's open button. */
    fun onOpenClicked() {
        MMKV.defaultMMKV().encode("notice_guide_open_click_time", System.currentTimeMillis())
    }
}
