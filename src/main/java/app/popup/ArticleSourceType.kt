package app.popup

/** Where the news of a menu comes from; decides which entries the news menu offers. */
enum class ArticleSourceType {
    DETAIL,
    LINK,
    WITHOUT_COPYRIGHTED,
    WITHOUT_COPYRIGHTED_WITH_SHARE,
}
