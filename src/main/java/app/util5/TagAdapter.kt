package app.util5

/**
 * The install-attribution events of a new user that AdAnalytics reports by name: the guide finished,
 * and a news read within the first day, plain or with video.
 */
enum class TagAdapter {
    TUTORIAL,
    READ,
    READ_WITH_VIDEO
}
