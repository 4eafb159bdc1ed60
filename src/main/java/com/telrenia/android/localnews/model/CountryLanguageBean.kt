/*
 * Pairs a country ISO code with its display name and image resources and its selectable locales.
 */
package com.telrenia.android.localnews.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.locale.LocaleInfo

data class CountryLanguageBean(
    val countryIso: String,
    @StringRes val countryShowNameResId: Int,
    @DrawableRes val countryShowDrawableResId: Int,
    val languageList: List<LocaleInfo>
)
