package com.telrenia.android.localnews.ui.home.bonus

import app.chat.NewsApi

// 用户最新积分
private val GetUserPointsCacheLambda: suspend NewsApi.() -> Any? = {
    userPointsGet()
}
