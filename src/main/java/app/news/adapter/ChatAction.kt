package app.news.adapter

/**
 * What a chat row asks its host to do. ChatActionHandler branches on the ordinal, so the order
 * matters: Pause (4) and Normal (7) only hide the keyboard there.
 */
enum class ChatAction {
    FollowUpQuestion,
    WatchReward,
    Subscribe,
    Regenerate,
    Pause,
    FailRetry,
    Continue,
    Normal,
    HeaderQuestionClick,
    HeaderRetry,
}
