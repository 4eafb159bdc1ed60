/*
 * Rebuilds the fragment adapter's current list without the news items from the blocked media
 * source, then submits it. Existing ad entries are dropped, and fresh ad slots are added after
 * every fifth kept item unless the device counts as low-end 3G. This recomputes ad positions for
 * the shorter list. Other model types pass through unchanged.
 */
package com.telrenia.android.localnews.ui.home.weather

import ad.control.AdController
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.model.SmallNews
import app.util5.DeviceUtils

class MediaBlockFilter(
    private val fragment: HomeWeatherFragment,
    private val mediaData: BlockMediaEvent
) {

    fun run() {
        val newList = ArrayList<SmallNews>()
        var index = 0
        val interval = AdController.insertInterval
        run {
            fragment.adapter?.currentList?.forEach { model ->
                when (model) {
                    is SmallNews.Item -> {
                        if (mediaData.mediaId != model.news.mediaId) {
                            newList.add(model)

                            // an ad slot after every fifth kept item
                            if (++index % 5 == 0 && !DeviceUtils.isLowEnd3gDevice()) {
                                newList.add(
                                    SmallNews.AdItem("Weather_followup_${(index + 1) / interval}")
                                )
                            }
                        }
                    }

                    is SmallNews.AdItem -> {
                        // Returning from the lambda skips only this element, like continue, so old
                        // ads never reach the new list.
                        return@forEach
                    }

                    else -> {
                        newList.add(model)
                    }
                }
            }
        }
        // If currentList is null, an empty list is submitted; if the adapter is null, nothing is
        // submitted.
        fragment.adapter?.submitList(newList)
    }
}
