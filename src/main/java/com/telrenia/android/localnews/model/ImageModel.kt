/*
 * Sealed image-list item: either a picture tied to a news id and cache key, or an ad slot holding
 * only an index.
 */
package com.telrenia.android.localnews.model

sealed class ImageModel {
    data class ImageBean(
        val index: Int,
        val cacheKey: String,
        val isCover: Boolean,
        val imageUrl: String,
        val url: String?,
        val newsId: Long,
    ) : ImageModel()

    data class ImageAd(
        val index: Int,
    ) : ImageModel()

    companion object {
        const val IMAGE_TYPE_IMAGE = 1
        const val IMAGE_TYPE_AD = 2
    }
}
