/*
 * Object kinds, each paired with an integer type code from 0 to 3.
 */
package com.telrenia.android.localnews.model

enum class ObjTypeEnum(val type: Int) {
    New(0),
    Post(1),
    Discuss(2),
    Video(3)
}
