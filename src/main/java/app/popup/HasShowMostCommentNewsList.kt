package app.popup

/**
 * Subclass that fixes the generic argument to HasShowMostCommentNews.
 */
class HasShowMostCommentNewsList : vb.a<HasShowMostCommentNews>()
