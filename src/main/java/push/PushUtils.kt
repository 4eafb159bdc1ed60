/*
 * Holds fixed and extra push id lists and an Int-sized seconds clock.
 */
package push

object PushUtils {

    private val pushIds = arrayListOf(20001, 20002, 20003, 20004, 20005, 20006)

    private val extraPushIds = ArrayList<Int>()

    /**
     * Seconds since the epoch, taken modulo Int.MAX_VALUE so toInt cannot overflow.
     */
    fun currentTimeSeconds(): Int = (System.currentTimeMillis() / 1000 % Int.MAX_VALUE).toInt()

}
