/*
 * Maps each news interaction to the action string that NewsEvent sends. ActionRead's "read" also
 * makes getBody add the read-progress fields.
 */
package com.telrenia.android.localnews.network.event

enum class NewsInterActiveEnum(val actionName: String) {

    ActionRead("read"),
    ActionShare("share"),
    ActionComment("comment"),
    ActionNotComment("not_comment"),
    ActionFavorites("favorites"),
    ActionNotFavorites("not_favorites"),
    ActionNotInterested("not_interested"),
    ActionReport("report")

}
