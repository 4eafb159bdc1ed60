package app.news.detail

/** Where a detail page was opened from; its value travels in the intent as INTENT_KEY_RECOMMEND_SOURCE. */
enum class RecommendSource {
    DEFAULT, TOP, CATEGORY, ELECTION, WEATHER, LOCAL, FOLLOW, TOPIC;

    val value: Int
        get() = ordinal
}

/** The same source under the name some callers use. */
typealias NewsSource = RecommendSource
