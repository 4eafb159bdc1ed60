/*
 * Maps a candidate's biography from Gson JSON and renders it for display. getSummary builds styled
 * text of six labelled fields, politicalContent splits the stance text into paragraphs, and
 * getDeclaredDes turns the declared value, held in epoch seconds, into a month, day and year
 * string.
 */
package com.telrenia.android.localnews.model.election

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

import com.google.gson.annotations.SerializedName

import com.telrenia.android.localnews.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.util5.DateUtils

data class ElectionCandidateDetail(
    val age: Int,
    @SerializedName("birthplace")
    val birthPlace: String,
    val residence: String,
    @SerializedName("election_experience")
    val electionExperience: String,
    @SerializedName("offices_held")
    val officesHeld: String,
    val education: String,
    @SerializedName("political_stand")
    val politicalStand: String,
    val intro: String,
    val source: String,
    @SerializedName("source_url")
    val sourceUrl: String,
    val title: String,
    val declared: Long
) {
    /**
     * Fills every text field with an empty string and declared with 0, while age defaults to 60.
     */
    constructor() : this(
        age = 60,
        birthPlace = "",
        residence = "",
        electionExperience = "",
        officesHeld = "",
        education = "",
        politicalStand = "",
        intro = "",
        source = "",
        sourceUrl = "",
        title = "",
        declared = 0
    )

    /**
     * Each line is a bold label, a space and the raw value, separated by newlines; the last line,
     * education, has no trailing newline.
     */
    fun getSummary(context: Context): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // The bold span runs from 0 to the label's full length, so only the label is styled, not
        // the value appended after it.
        val age = context.getString(R.string.App_Age).run {
            SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }

        ssb.append(age).append(" ").append(this.age.toString()).append("\n")

        val placeOfBirth = context.getString(R.string.App_Place_Of_Birth).run {
            SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        ssb.append(placeOfBirth).append(" ").append(this.birthPlace).append("\n")
        val residence = context.getString(R.string.App_Current_Residence).run {
            SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        ssb.append(residence).append(" ").append(this.residence).append("\n")
        val previousElectionExperience = context.getString(R.string.App_Previous_Election_Experience).run {
            SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        ssb.append(previousElectionExperience).append(" ").append(this.electionExperience).append("\n")
        val eletionOfficalHeld = context.getString(R.string.App_Election_Offical_Held).run {
            SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        ssb.append(eletionOfficalHeld).append(" ").append(officesHeld).append("\n")
        val educate = context.getString(R.string.App_Educate).run {
            SpannableString(this).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        ssb.append(educate).append(" ").append(this.education)

        return ssb
    }

    fun politicalContent(): List<String>{
        // Paragraphs are separated by a blank line; an empty stance yields a one-element list
        // holding an empty string, not an empty list.
        return this.politicalStand.split("\n\n")
    }
    /**
     * declared is in seconds, so it is multiplied by 1000 to get milliseconds, e.g. declared 1
     * becomes 1000 ms.
     */
    fun getDeclaredDes(context: Context): String {
        val suffix = try {
            // The pattern gives the day number, a dot, a space and the four-digit year in the
            // default locale.
            SimpleDateFormat(
                "d. yyyy",
                Locale.getDefault()
            ).format(Date(declared * 1000))
        } catch (e: Exception) {
            ""
        }
        // The month name comes from a string resource that DateUtils picks for the same
        // millisecond value, and the formatted day and year follow it.
        return "${context.getString(DateUtils.getMonthResId(this.declared * 1000, null))} $suffix"
    }

}
