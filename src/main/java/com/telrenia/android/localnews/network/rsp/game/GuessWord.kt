/*
 * Gson-mapped daily word with its integer date, plus a check of whether the current corrected date
 * has moved beyond that date.
 */
package com.telrenia.android.localnews.network.rsp.game

import androidx.datastore.preferences.protobuf.e_2
import com.telrenia.analysis.DateSyncInterceptor
import java.util.Calendar
import com.google.gson.annotations.SerializedName

data class GuessWord(
    @SerializedName("word")
    val word: String,
    @SerializedName("date_time")
    val date: Int
) {
    /**
     * Declared outside the constructor, so it is left out of the data class's equals, hashCode,
     * toString and copy.
     */
    var start = false

    // True once today's date is past the word's date.
    fun checkOutOfDate(): Boolean {
        val nowCal = Calendar.getInstance()
        nowCal.timeInMillis = DateSyncInterceptor.getCorrectedTime()
        val year = nowCal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January reads as 0 and needs the +1.
        val month = nowCal.get(Calendar.MONTH) + 1
        val day = nowCal.get(Calendar.DAY_OF_MONTH)
        val nowDate =
            e_2.o(month, 100, year * 10000, day)
        // Strictly greater, so a word dated today is not yet out of date.
        return nowDate > date
    }
}
