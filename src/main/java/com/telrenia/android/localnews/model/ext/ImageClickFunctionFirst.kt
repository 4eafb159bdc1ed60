package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import com.google.android.material.imageview.ShapeableImageView
import app.loadmore.ClickEventType

/**
 * Case 0 forwards a source change to [FourMediatorLiveData]; any other case
 * reports a click on the first image of a post.
 */
class ImageClickFunctionFirst(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val switcher_Id: Int
) : Function1<Any?, Unit> {

    /**
     * first must be a FourMediatorLiveData for case 0 and a Map for any other case; a wrong type
     * fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Outside case 0, the key at index 0 of second is looked up in first; a missing or null id
        // reports no click.
        when (switcher_Id) {
            0 -> {
                // The mediator's source observer: a new condition from this value and the other
                // three sources' current values.
                (first as FourMediatorLiveData<Any?, Any?, Any?, Any?>).value =
                    SplashCondition(value, (second as LiveData<*>).value, (third as LiveData<*>).value, (fourth as LiveData<*>).value)
            }
            else -> {
                (first as Map<*, *>)[(second as List<*>)[0]]?.let { id ->
                    (third as (ShapeableImageView, Int, ClickEventType) -> Unit).invoke(
                        fourth as ShapeableImageView, id as Int, ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE_POST
                    )
                }
            }
        }
    }
}
