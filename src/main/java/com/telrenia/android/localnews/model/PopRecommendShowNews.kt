/*
 * Records a recommended news item's scene and changeable show value; id starts at 0.
 */
package com.telrenia.android.localnews.model

class PopRecommendShowNews(
    val newsId: Long,
    val scene: Int,
    var show: Int
) {
    var id: Long = 0
}
