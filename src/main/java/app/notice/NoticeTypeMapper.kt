/*
 * Translates notice type codes into named categories, where codes 3 and 41 share one name and any
 * unlisted code is returned unchanged.
 */
package app.notice

object NoticeTypeMapper {
    /**
     * For example, "43" gives "New_News_local" and "99" gives "99".
     */
    fun mapNoticeType(noticeType: String): String {
        return when (noticeType) {
            "3", "41" -> "New_News_headline"
            "43" -> "New_News_local"
            "4" -> "Comment"
            "9" -> "News_EditNews"
            "15" -> "News_CountryMedia"
            "31" -> "Weather_Future"
            "26" -> "BadWeather"
            "22" -> "CrimeMap"
            "39" -> "Post"
            "7" -> "HistoryToday"
            "29" -> "Lottery"
            else -> noticeType
        }
    }
}
