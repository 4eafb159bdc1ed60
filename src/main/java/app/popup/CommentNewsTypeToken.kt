package app.popup

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to HasShowMostCommentNews.
 */
class CommentNewsTypeToken : TypeToken<HasShowMostCommentNews>() {
}
