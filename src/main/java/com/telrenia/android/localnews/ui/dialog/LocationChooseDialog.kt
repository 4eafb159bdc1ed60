/*
 * Offers a choice between two cities, each shown as "cityName, stateName". Tapping a city row
 * passes that city to onCityChosen and then dismisses the dialog. The close button dismisses it
 * without a callback. Because setCancelable(false) is set, the back key and outside taps do not
 * close it.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.CardDetailBinding
import app.util5.setDebouncedClickListener

class LocationChooseDialog : BaseBindingDialogFragment<CardDetailBinding>() {

    var firstCity: City? = null
    var secondCity: City? = null
    var onCityChosen: ((selected: City) -> Any?)? = null

    /**
     * The texts are set only in initViews, so cities given after that are never displayed.
     */
    fun setCities(city1: City, city2: City) {
        firstCity = city1
        secondCity = city2
    }

    override fun createBinding() = CardDetailBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        firstCity?.let {
            binding?.titleText?.text = "${it.cityName}, ${it.stateName}"
        }
        secondCity?.let {
            binding?.subtitleText?.text = "${it.cityName}, ${it.stateName}"
        }
        setCancelable(false)
    }

    override fun setupListeners() {
        binding?.apply {
            actionClose.setDebouncedClickListener { dismissAllowingStateLoss() }
            itemCity1.setDebouncedClickListener {
                // If the city is null, the early return skips both the callback and the dismiss,
                // so the dialog stays open; if onCityChosen is null, the dialog still dismisses.
                onCityChosen?.invoke(firstCity ?: return@setDebouncedClickListener Unit)
                dismissAllowingStateLoss()
            }
            itemCity2.setDebouncedClickListener {
                onCityChosen?.invoke(secondCity ?: return@setDebouncedClickListener Unit)
                dismissAllowingStateLoss()
            }
        }
    }

}
