/*
 * Pairs an Int candidate id with the CandidateSource it came from.
 */
package com.telrenia.android.localnews.core.eventbus

import election.holder.CandidateSource

class CandidateFollowUpdateEvent(
    val id: Int,
    val from: CandidateSource
)
