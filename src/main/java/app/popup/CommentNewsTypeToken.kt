package app.popup

import com.google.gson.reflect.TypeToken as a

/**
 * Fixes the type argument of a to HasShowMostCommentNews.
 */
class CommentNewsTypeToken : a<HasShowMostCommentNews>() {
}
