package ad.novamob

/**
 * ROAS3事件配置类
 * @param mmkvKey MMKV中使用的key
 * @param eventName 事件名称
 * @param threshold 阈值
 */
class Troas3Event(
    val mmkvKey: String,
    val eventName: String,
    val threshold: Float
) {
    /**
     * Lists mmkvKey, threshold and eventName, in a different order from the constructor.
     */
    override fun toString(): String =
        "TROAS3Event(mmkvKey='$mmkvKey', threshold=$threshold, eventName='$eventName')"
}
