/*
 * A candidate with an optional vote field mapped from Gson JSON.
 */
package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

class ElectionCandidateH2h(
    @SerializedName("vote") val vote: Vote?
) :
    ElectionCandidate()
