package app.popup

import vb.a

/**
 * Fixes the type argument of a to HasShowMostCommentNews.
 */
class CommentNewsTypeToken : a<HasShowMostCommentNews>() {
}
