/*
 * Three link kinds, whose ordinals 0, 1 and 2 are stored in HtmlLinkClickEvent parcels.
 */
package com.telrenia.android.localnews.core.eventbus

enum class HtmlLinkEnum {
    Youtube,
    HtmlLink,
    Browser,
}
