/*
 * Pairs a name and fullNameId with optional, replaceable ElectoralCollegeVote info.
 */
package com.telrenia.android.localnews.model.election

class ElectionCartogramInfo(
    val name: String,
    val fullNameId:Int,
    var info: ElectoralCollegeVote? = null,
)
