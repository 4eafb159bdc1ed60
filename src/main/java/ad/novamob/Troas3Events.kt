/*
 * Holds a fixed table of nine events, each pairing an MMKV key and an event name with a float
 * threshold.
 */
package ad.novamob

/**
 * ROAS3事件列表
 */
object Troas3Events {
    /**
     * Entries run in ascending threshold order, from 0.001 up to 0.1.
     */
    val events = arrayOf(
        Troas3Event("KEY_USER_EARN_ONLY001", "troas0_001", 0.001f),
        Troas3Event("KEY_USER_EARN_ONLY005", "troas0_005", 0.005f),
        Troas3Event("KEY_USER_EARN_ONLY008", "troas0_008", 0.008f),
        Troas3Event("KEY_USER_EARN_ONLY01", "troas0_01", 0.01f),
        Troas3Event("KEY_USER_EARN_ONLY015", "troas0_015", 0.015f),
        Troas3Event("KEY_USER_EARN_ONLY02", "troas0_02", 0.02f),
        Troas3Event("KEY_USER_EARN_ONLY05", "troas0_05", 0.05f),
        Troas3Event("KEY_USER_EARN_ONLY08", "troas0_08", 0.08f),
        Troas3Event("KEY_USER_EARN_ONLY1", "troas0_1", 0.1f)
    )
}
