/*
 * Holds a shared string in a var, so any caller can reassign it.
 */
package app.news.detail

object NewsConstants {
    var EMPTY: String = ""
}
