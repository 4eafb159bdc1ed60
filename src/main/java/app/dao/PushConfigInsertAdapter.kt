package app.dao

import com.telrenia.android.localnews.model.PushConfig

class PushConfigInsertAdapter : u3.g<PushConfig>() {
    /**
     * Bind indexes follow the column order in b(), with id last at 31. Some field names differ
     * from their columns, such as isSilent to is_mute and firstDayShow to first_day_effect.
     */
    override fun a(statement: c4.d_2, entity: PushConfig) {
        val config = entity
        statement.i(1, config.pushType)
        statement.c(2, config.pullFrequency)
        statement.c(3, config.startTime)
        statement.c(4, config.endTime)
        statement.c(5, config.preLoadAds)
        statement.c(6, config.isHang)
        statement.c(7, config.screenStatus)
        statement.c(8, config.lightScreen)
        statement.c(9, config.needSound)
        statement.c(10, config.needVibrate)
        statement.c(11, config.maskReturnKey)
        statement.c(12, config.closePopWindow)
        statement.c(13, config.useAc)
        statement.c(14, config.firstDayShow)
        statement.c(15, config.showDetail)
        statement.c(16, config.showExpire)
        statement.c(17, config.updateTime)
        statement.c(18, config.langscapeDisplay)
        statement.c(19, config.receptionDisplay)
        statement.c(20, config.maxFlag)
        statement.c(21, config.allowClean)
        statement.c(22, config.closePopWindowByUnlock)
        statement.c(23, config.isSilent)
        statement.c(24, config.noticeCount)
        statement.c(25, config.noticeExpire)
        statement.c(26, config.sysFlag)
        statement.c(27, config.memType)
        statement.c(28, config.callFlag)
        statement.c(29, config.isFloat)
        statement.c(30, config.showFloatExpire)
        statement.c(31, config.id)
    }

    override fun b(): String {
        // INSERT OR REPLACE replaces any row with a conflicting key, and nullif(?, 0) stores an id
        // of 0 as NULL.
        return "INSERT OR REPLACE INTO `push_config` (`push_type`,`pull_freq`,`start_time`,`end_time`,`pre_load_ad`,`is_hang`,`screen_status`,`light_screen`,`need_sound`,`need_vibrate`,`mask_return_key`,`close_pop_window`,`use_ac`,`first_day_effect`,`show_detail`,`show_expire`,`update_time`,`langscape_display`,`reception_display`,`max_flag`,`allow_clean`,`close_pop_window_by_unlock`,`is_mute`,`notice_count`,`notice_expire`,`sys_flag`,`mem_type`,`call_flag`,`is_float`,`show_float_expire`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
    }
}
