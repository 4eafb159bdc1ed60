/*
 * Binds a PushConfig to Room's insert statement for push_config. bind fills 31 placeholders in the
 * column order given by createQuery, so a change to one must be mirrored in the other, or values
 * land in the wrong columns.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.telrenia.android.localnews.model.PushConfig

class PushConfigInsertAdapter : EntityInsertAdapter<PushConfig>() {
    /**
     * Int fields are widened with toLong; pushType is the only field bound as text.
     */
    override fun bind(statement: SQLiteStatement, entity: PushConfig) {
        val config = entity
        statement.bindText(1, config.pushType)
        // pullFrequency is stored in the column pull_freq.
        statement.bindLong(2, config.pullFrequency.toLong())
        statement.bindLong(3, config.startTime)
        statement.bindLong(4, config.endTime)
        statement.bindLong(5, config.preLoadAds.toLong())
        statement.bindLong(6, config.isHang.toLong())
        statement.bindLong(7, config.screenStatus.toLong())
        statement.bindLong(8, config.lightScreen.toLong())
        statement.bindLong(9, config.needSound.toLong())
        statement.bindLong(10, config.needVibrate.toLong())
        statement.bindLong(11, config.maskReturnKey.toLong())
        statement.bindLong(12, config.closePopWindow.toLong())
        statement.bindLong(13, config.useAc.toLong())
        // firstDayShow is stored in the column first_day_effect.
        statement.bindLong(14, config.firstDayShow.toLong())
        statement.bindLong(15, config.showDetail.toLong())
        statement.bindLong(16, config.showExpire.toLong())
        statement.bindLong(17, config.updateTime.toLong())
        statement.bindLong(18, config.langscapeDisplay.toLong())
        statement.bindLong(19, config.receptionDisplay.toLong())
        statement.bindLong(20, config.maxFlag.toLong())
        statement.bindLong(21, config.allowClean.toLong())
        statement.bindLong(22, config.closePopWindowByUnlock.toLong())
        // isSilent is stored in the column is_mute.
        statement.bindLong(23, config.isSilent.toLong())
        statement.bindLong(24, config.noticeCount.toLong())
        statement.bindLong(25, config.noticeExpire.toLong())
        statement.bindLong(26, config.sysFlag.toLong())
        statement.bindLong(27, config.memType.toLong())
        statement.bindLong(28, config.callFlag.toLong())
        statement.bindLong(29, config.isFloat.toLong())
        statement.bindLong(30, config.showFloatExpire.toLong())
        // The id is bound last, matching the final nullif placeholder in the query.
        statement.bindLong(31, config.id)
    }

    override fun createQuery(): String {
        // OR REPLACE replaces a row that conflicts on a key instead of failing. The id placeholder
        // is wrapped in nullif(?, 0): an id of 0 is stored as NULL, while an id of 7 stays 7.
        return "INSERT OR REPLACE INTO `push_config` (`push_type`,`pull_freq`,`start_time`,`end_time`,`pre_load_ad`,`is_hang`,`screen_status`,`light_screen`,`need_sound`,`need_vibrate`,`mask_return_key`,`close_pop_window`,`use_ac`,`first_day_effect`,`show_detail`,`show_expire`,`update_time`,`langscape_display`,`reception_display`,`max_flag`,`allow_clean`,`close_pop_window_by_unlock`,`is_mute`,`notice_count`,`notice_expire`,`sys_flag`,`mem_type`,`call_flag`,`is_float`,`show_float_expire`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
    }
}
