/*
 * Runs one of two unrelated operations as a single function object. Constructor values feed both
 * paths: intArg is the screen status filter in the SQL and the short_video flag in the request,
 * and arg is the push type text or the view model that supplies the token. Each kind 0 call
 * prepares its own statement and closes it before returning, so the object keeps no open database
 * resources between calls. The object holds no state beyond its three constructor values, so it
 * can be invoked repeatedly.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.callbacks2.FavorNewsViewModel
import app.chat.NewsApi
import com.telrenia.android.localnews.model.PushConfig
import java.util.HashMap

// kind 0 loads a push config row from the database; any other kind builds a request through NewsApi
class PushConfigQuery(
    public val intArg: Int,
    public val kind: Int,
    public val arg: Any?
) : (Any?) -> Any? {

    /**
     * Kind 0 expects input to be a SQLiteConnection and arg a String; other kinds expect a NewsApi and a
     * FavorNewsViewModel. The wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        // The branch is picked by kind alone, and the type of input is never checked before the
        // cast.
        return when (this.kind) {
            0 -> {
                val connection = input as SQLiteConnection
                val pushTypeArg = this.arg as String
                // Matches rows of the given push type whose screen_status equals intArg or 0, so a
                // row stored with 0 applies to every status. For example, intArg 2 matches status
                // 2 or 0. With no ORDER BY, which of several matches comes first is up to SQLite.
                val sql = "SELECT * from push_config where push_type = ? and (screen_status =? or screen_status = 0)"
                val statement = connection.prepare(sql)

                var config: PushConfig?
                try {
                    // Placeholders are 1-based and bound in the order they appear in the SQL.
                    statement.bindText(1, pushTypeArg)
                    statement.bindLong(2, this.intArg.toLong())
                    // Every column index is resolved before any row is read, so a column missing
                    // from push_config fails the call even when no row matches.
                    val pushTypeIndex = getColumnIndexOrThrow(statement, "push_type")
                    val pullFreqIndex = getColumnIndexOrThrow(statement, "pull_freq")
                    val startTimeIndex = getColumnIndexOrThrow(statement, "start_time")
                    val endTimeIndex = getColumnIndexOrThrow(statement, "end_time")
                    val preLoadAdIndex = getColumnIndexOrThrow(statement, "pre_load_ad")
                    val isHangIndex = getColumnIndexOrThrow(statement, "is_hang")
                    val screenStatusIndex = getColumnIndexOrThrow(statement, "screen_status")
                    val lightScreenIndex = getColumnIndexOrThrow(statement, "light_screen")
                    val needSoundIndex = getColumnIndexOrThrow(statement, "need_sound")
                    val needVibrateIndex = getColumnIndexOrThrow(statement, "need_vibrate")
                    val maskKeyIndex = getColumnIndexOrThrow(statement, "mask_return_key")
                    val closeIndex = getColumnIndexOrThrow(statement, "close_pop_window")
                    val useAcIndex = getColumnIndexOrThrow(statement, "use_ac")
                    val dayIndex = getColumnIndexOrThrow(statement, "first_day_effect")
                    val showDetailIndex = getColumnIndexOrThrow(statement, "show_detail")
                    val showExpireIndex = getColumnIndexOrThrow(statement, "show_expire")
                    val updateTimeIndex = getColumnIndexOrThrow(statement, "update_time")
                    val langscapeIndex = getColumnIndexOrThrow(statement, "langscape_display")
                    val receptionIndex = getColumnIndexOrThrow(statement, "reception_display")
                    val maxIndex = getColumnIndexOrThrow(statement, "max_flag")
                    val cleanIndex = getColumnIndexOrThrow(statement, "allow_clean")
                    val closeByUnlockIndex = getColumnIndexOrThrow(statement, "close_pop_window_by_unlock")
                    val muteIndex = getColumnIndexOrThrow(statement, "is_mute")
                    val noticeCountIndex = getColumnIndexOrThrow(statement, "notice_count")
                    val noticeExpireIndex = getColumnIndexOrThrow(statement, "notice_expire")
                    val sysFlagIndex = getColumnIndexOrThrow(statement, "sys_flag")
                    val memTypeIndex = getColumnIndexOrThrow(statement, "mem_type")
                    val callFlagIndex = getColumnIndexOrThrow(statement, "call_flag")
                    val floatIndex = getColumnIndexOrThrow(statement, "is_float")
                    val showFloatExpireIndex = getColumnIndexOrThrow(statement, "show_float_expire")
                    val pushIdIndex = getColumnIndexOrThrow(statement, "id")
                    // Only the first matching row is read. If step() finds no row, the result is
                    // null.
                    val result = if (statement.step()) {
                        val pushType = statement.getText(pushTypeIndex)
                        // Integer columns come back as Long and toInt keeps only the low 32 bits,
                        // so a stored 4294967297 would become 1.
                        val pullFreq = statement.getLong(pullFreqIndex).toInt()
                        val startTime = statement.getLong(startTimeIndex)
                        val endTime = statement.getLong(endTimeIndex)
                        val preLoadAd = statement.getLong(preLoadAdIndex).toInt()
                        val isHang = statement.getLong(isHangIndex).toInt()
                        val screenStatus = statement.getLong(screenStatusIndex).toInt()
                        val lightScreen = statement.getLong(lightScreenIndex).toInt()
                        val needSound = statement.getLong(needSoundIndex).toInt()
                        val needVibrate = statement.getLong(needVibrateIndex).toInt()
                        val maskReturnKey = statement.getLong(maskKeyIndex).toInt()
                        val closePopWindow = statement.getLong(closeIndex).toInt()
                        val useAc = statement.getLong(useAcIndex).toInt()
                        val firstDayEffect = statement.getLong(dayIndex).toInt()
                        val showDetail = statement.getLong(showDetailIndex).toInt()
                        val showExpire = statement.getLong(showExpireIndex).toInt()
                        // update_time is narrowed to Int, while start_time and end_time above stay
                        // Long.
                        val updateTime = statement.getLong(updateTimeIndex).toInt()
                        val langscapeDisplay = statement.getLong(langscapeIndex).toInt()
                        val receptionDisplay = statement.getLong(receptionIndex).toInt()
                        val maxFlag = statement.getLong(maxIndex).toInt()
                        val allowClean = statement.getLong(cleanIndex).toInt()
                        val closePopWindowByUnlock = statement.getLong(closeByUnlockIndex).toInt()
                        val isMute = statement.getLong(muteIndex).toInt()
                        val noticeCount = statement.getLong(noticeCountIndex).toInt()
                        val noticeExpire = statement.getLong(noticeExpireIndex).toInt()
                        val sysFlag = statement.getLong(sysFlagIndex).toInt()
                        val memType = statement.getLong(memTypeIndex).toInt()
                        val callFlag = statement.getLong(callFlagIndex).toInt()
                        val isFloat = statement.getLong(floatIndex).toInt()
                        val showFloatExpire = statement.getLong(showFloatExpireIndex).toInt()
                        // Arguments are positional and must follow PushConfig's parameter order.
                        // Swapping two Int columns still compiles but puts values in the wrong
                        // fields.
                        val item = PushConfig(
                            pushType, pullFreq, startTime, endTime, preLoadAd, isHang,
                            screenStatus, lightScreen, needSound, needVibrate, maskReturnKey,
                            closePopWindow, useAc, firstDayEffect, showDetail, showExpire,
                            updateTime, langscapeDisplay, receptionDisplay, maxFlag,
                            allowClean, closePopWindowByUnlock, isMute, noticeCount,
                            noticeExpire, sysFlag, memType, callFlag, isFloat, showFloatExpire
                        )
                        // The row id is not a constructor argument and is assigned after
                        // construction.
                        item.id = statement.getLong(pushIdIndex)
                        item
                    } else {
                        null
                    }
                    config = result
                } finally {
                    // Closing in finally releases the statement whether the reads succeed or
                    // throw, and any exception still propagates afterwards.
                    statement.close()
                }

                config
            }
            else -> {
                val api = input as NewsApi
                // The request always sends type 0, the view model's channel as token, and intArg
                // as short_video.
                val map = HashMap<String, Any?>()
                map["type"] = 0
                map["token"] = (this.arg as FavorNewsViewModel).channel
                map["short_video"] = this.intArg
                // The cast is unchecked and erased at runtime, so a null channel still reaches the
                // map passed to getCollectionList.
                val res = api.getCollectionList(map as HashMap<String, Any>)
                // Whatever getCollectionList returns is passed back unchanged.
                res
            }
        }
    }
}
