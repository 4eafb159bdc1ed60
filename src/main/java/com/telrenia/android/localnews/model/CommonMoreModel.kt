package com.telrenia.android.localnews.model

/**
 * The "more" entry at the end of a row.
 */
class CommonMoreModel
