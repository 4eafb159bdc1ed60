package com.telrenia.android.localnews.network.req

/**
 * Type codes 0 to 5 follow declaration order; keep them unique when adding entries.
 */
enum class PopRecommendType(val type: Int) {
    NEW_DETAIL(0),//新闻详情页
    FIRST_BOOT_FORYOU(1),//首次启动app for you
    FORYOU(2),//for you
    LOCAL(3),//local
    OTHER_TAB(4),//非local和for you其他列表页
    WEATHER(5),//灾害推荐
}
