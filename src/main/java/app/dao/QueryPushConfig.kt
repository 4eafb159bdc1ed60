/*
 * Reads the push_config row that matches a push type and screen status on a supplied connection
 * and maps it into a PushConfig, or returns null when no row matches. All column indexes are
 * looked up by name before the first step, so a missing column throws even for an empty result.
 * Only the first matching row is read, and any others are ignored. The statement is closed in a
 * finally block on the found, not-found and exception paths.
 */
package app.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.telrenia.android.localnews.model.PushConfig

const val SQL_PUSH_CONFIG_QUERY_BY_TYPE = "SELECT * from push_config where push_type = ? and screen_status =?"

class QueryPushConfig(
    val pushType: String,
    val screenStatus: Int
) : (SQLiteConnection) -> PushConfig? {

    override fun invoke(connection: SQLiteConnection): PushConfig? {
        val statement = connection.prepare(SQL_PUSH_CONFIG_QUERY_BY_TYPE)
        try {
            // Parameter order follows the SQL: 1 is push_type bound as text, 2 is screen_status
            // bound as an integer.
            statement.bindText(1, pushType)
            statement.bindLong(2, screenStatus.toLong())
            // Looking columns up by name keeps the mapping valid if the table's column order
            // changes, as long as every name still exists.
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
            val maskReturnKeyIndex = getColumnIndexOrThrow(statement, "mask_return_key")
            val closePopWindowIndex = getColumnIndexOrThrow(statement, "close_pop_window")
            val useAcIndex = getColumnIndexOrThrow(statement, "use_ac")
            val firstDayEffectIndex = getColumnIndexOrThrow(statement, "first_day_effect")
            val showDetailIndex = getColumnIndexOrThrow(statement, "show_detail")
            val showExpireIndex = getColumnIndexOrThrow(statement, "show_expire")
            val updateTimeIndex = getColumnIndexOrThrow(statement, "update_time")
            val langscapeDisplayIndex = getColumnIndexOrThrow(statement, "langscape_display")
            val receptionDisplayIndex = getColumnIndexOrThrow(statement, "reception_display")
            val maxFlagIndex = getColumnIndexOrThrow(statement, "max_flag")
            val allowCleanIndex = getColumnIndexOrThrow(statement, "allow_clean")
            val closePopWindowByUnlockIndex = getColumnIndexOrThrow(statement, "close_pop_window_by_unlock")
            val isMuteIndex = getColumnIndexOrThrow(statement, "is_mute")
            val noticeCountIndex = getColumnIndexOrThrow(statement, "notice_count")
            val noticeExpireIndex = getColumnIndexOrThrow(statement, "notice_expire")
            val sysFlagIndex = getColumnIndexOrThrow(statement, "sys_flag")
            val memTypeIndex = getColumnIndexOrThrow(statement, "mem_type")
            val callFlagIndex = getColumnIndexOrThrow(statement, "call_flag")
            val isFloatIndex = getColumnIndexOrThrow(statement, "is_float")
            val showFloatExpireIndex = getColumnIndexOrThrow(statement, "show_float_expire")
            val idIndex = getColumnIndexOrThrow(statement, "id")
            // step() returns false when no row matches, which yields null.
            return if (statement.step()) {
                // Arguments go to the PushConfig constructor by position, so this order must match
                // its parameter list exactly. Most columns are read as Long and narrowed with
                // toInt, which keeps only the low 32 bits: a stored 4294967297 becomes 1.
                // start_time and end_time stay Long. id is not a constructor argument and is
                // assigned afterwards from the id column.
                PushConfig(
                    statement.getText(pushTypeIndex), statement.getLong(pullFreqIndex).toInt(),
                    statement.getLong(startTimeIndex), statement.getLong(endTimeIndex),
                    statement.getLong(preLoadAdIndex).toInt(), statement.getLong(isHangIndex).toInt(),
                    statement.getLong(screenStatusIndex).toInt(), statement.getLong(lightScreenIndex).toInt(),
                    statement.getLong(needSoundIndex).toInt(), statement.getLong(needVibrateIndex).toInt(),
                    statement.getLong(maskReturnKeyIndex).toInt(), statement.getLong(closePopWindowIndex).toInt(),
                    statement.getLong(useAcIndex).toInt(), statement.getLong(firstDayEffectIndex).toInt(),
                    statement.getLong(showDetailIndex).toInt(), statement.getLong(showExpireIndex).toInt(),
                    statement.getLong(updateTimeIndex).toInt(), statement.getLong(langscapeDisplayIndex).toInt(),
                    statement.getLong(receptionDisplayIndex).toInt(), statement.getLong(maxFlagIndex).toInt(),
                    statement.getLong(allowCleanIndex).toInt(), statement.getLong(closePopWindowByUnlockIndex).toInt(),
                    statement.getLong(isMuteIndex).toInt(), statement.getLong(noticeCountIndex).toInt(),
                    statement.getLong(noticeExpireIndex).toInt(), statement.getLong(sysFlagIndex).toInt(),
                    statement.getLong(memTypeIndex).toInt(), statement.getLong(callFlagIndex).toInt(),
                    statement.getLong(isFloatIndex).toInt(), statement.getLong(showFloatExpireIndex).toInt()
                ).apply { id = statement.getLong(idIndex) }
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }
}
