/*
 * Builds the rows of the country picker from LocationUtils.countries. First comes a title, then a
 * selectable row for the country matching the activity's selected language, then an optional
 * second title, then every other country. It only reads the activity's selected language and
 * strings, and loadCountryData calls it on the IO dispatcher.
 */
package com.telrenia.android.localnews.ui.splash

import android.util.Log
import app.chat.ClientHolder
import app.location.LocationUtils
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem.CountryLanguageListItem as CountryLanguageItem
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem.SelectCountryListItem as SelectableLanguageItem
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem.CountrySingleLanguageItem as SingleLanguageItem
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem.TitleItem

internal fun buildCountryItems(activity: SelectCountryActivity): ArrayList<ListItem> {
    val countryLanguages = LocationUtils.countries.toMutableList()
    val currentLanguage = activity.selectedLanguage
    // The first country with any language matching the current locale is chosen. If none matches,
    // the first country is used, and an empty countries list makes the [0] lookup throw.
    var activeCountry = countryLanguages.find {
        it.languageList.any { language -> language.matchesLocale(currentLanguage) }
    } ?: countryLanguages[0]

    // The chosen country is removed from the copy so it is not listed again below.
    // LocationUtils.countries itself is left as it was.
    countryLanguages.remove(activeCountry)

    val mList: ArrayList<ListItem> = arrayListOf()
    //国家语言选择
    mList.add(TitleItem(activity.getString(R.string.App_Region_Lang_Select_Dec)))
    mList.add(SelectableLanguageItem(activeCountry, activity.selectedLanguage))
    //other
    if (ClientHolder.enabled) {
        mList.add(TitleItem(activity.getString(R.string.App_Custom_Report_Title)))
    } else {
        Log.d("SelectCountryActivity", "用户所在的城市不支持，不显示other")
    }

    countryLanguages.forEach {
        // A country with two or more languages becomes a CountryLanguageItem, and one with zero or
        // one language becomes a SingleLanguageItem.
        if (it.languageList.size > 1) {
            mList.add(CountryLanguageItem(it))
        } else {
            mList.add(SingleLanguageItem(it))
        }
    }
    return mList
}
