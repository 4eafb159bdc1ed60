package com.telrenia.android.localnews.ui.mycontent

/**
 * The state of a list load on the my-content screens (shadows kotlin.Result in this package).
 */
class Result {
    enum class Status { SUCCESS, FAILURE, LOADING }
}
