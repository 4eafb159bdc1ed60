package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsCategory

/**
 * One tab of the home pager: its shown name and its type.
 */
sealed class HomeTabModel(val tabName: String, val type: String) {
    class TabForYou(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabHeadlines(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabPostFeed(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabTopNews(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabTopic(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabLocal(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabLocalGuide(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabGoogleTrend(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabCardNews(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabEarthquake(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabLottery(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabNordaTor(tabName: String, type: String) : HomeTabModel(tabName, type)
    class TabPreference(tabName: String, type: String, val category: NewsCategory) : HomeTabModel(tabName, type)
    class TabMedia(tabName: String, type: String, val media: NewsMedia) : HomeTabModel(tabName, type)
}
