package com.telrenia.android.localnews.meltevan

/**
 * Refreshes the news widgets: loads the hot news they pick from and redraws them.
 */
object WidgetNewsHelper {

    /** onlyImage: only the widgets with a cover image (the big and long ones) are redrawn. */
    suspend fun submitHeadNewsOnlyImage(onlyImage: Boolean) {
        NewsMelteVanHelper.loadTopList()
        val widgets = if (onlyImage) listOf(LongNewsMelteVan::class.java, BigNewsMelteVanProvider::class.java)
            else listOf(MinNewsMelteVan::class.java, LongNewsMelteVan::class.java, BigNewsMelteVanProvider::class.java)
        widgets.forEach { MelteVanHelper.checkForUpWidget(it, true, false) }
    }
}
