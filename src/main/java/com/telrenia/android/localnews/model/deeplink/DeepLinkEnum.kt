/*
 * Lists the deep link kinds, each with a type string; some are words, others are numeric codes.
 */
package com.telrenia.android.localnews.model.deeplink

enum class DeepLinkEnum(val type: String) {
    News("news"),
    Top("top"),
    Topic("topic"),
    Weather("weather"),
    Category("category"),
    Local("local"),
    Criminal("crimeMap"),
    MissingChild("1001"),
    Wanted("1002"),
    SeekPerson("1003"),
    EarthQuake("1004"),
    Lottery("1005"),
    Sports("sports"),
    HistoryToday("historyToday")
}
