package com.telrenia.android.localnews.model

/**
 * One entry of the local service row: weather, a service, the election menu or "more".
 */
data class LocalServiceModel(val data: Any)
