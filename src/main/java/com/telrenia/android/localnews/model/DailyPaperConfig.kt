package com.telrenia.android.localnews.model

/**
 * The flags use 0 for no and 1 for yes, while screenStatus picks one of three styles.
 */
class DailyPaperConfig(
    //开屏配置 0.原始样式 1.只显示头条图片 2.不显示图片
    val screenStatus: Int = 0,
    //点亮屏幕 0.否 1.是
    val lightScreen: Int = 0,
    //需要声音 0.否 1.是
    val needSound: Int = 0,
    //需要震动 0.否 1.是
    val needVivrate: Int = 0,
    //遮盖返回键 0.否 1.是
    val maskReturnKey: Int = 0,
    //是否关闭弹窗 0.否 1.是
    val closePopWindow: Int = 0,
    val useAc: Int = 0

) {
    /**
     * Not a data class, so this override supplies the readable field listing.
     */
    override fun toString(): String {
        return "DailyPaperConfig(screenStatus:$screenStatus, lightScreen=$lightScreen, needSound=$needSound, needVivrate=$needVivrate, maskReturnKey=$maskReturnKey, closePopWindow=$closePopWindow,useAc=$useAc)"
    }
}
