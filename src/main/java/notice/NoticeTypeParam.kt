package notice

/**
 * The notice type of a push (FCM's notice_type), passed on to what handles it.
 */
data class NoticeTypeParam(val noticeType: String)
