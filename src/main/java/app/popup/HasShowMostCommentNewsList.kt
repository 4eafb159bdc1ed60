/*
 * A Gson type token subclass that captures the HasShowMostCommentNews type.
 */
package app.popup

class HasShowMostCommentNewsList : com.google.gson.reflect.TypeToken<HasShowMostCommentNews>()
