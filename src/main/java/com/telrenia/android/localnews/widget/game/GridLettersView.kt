/*
 * Lays out a fixed grid of 6 rows by 5 columns of letter cells and lets callers read and write
 * each cell's text by row and column. onMeasure works out one cell size from the available width,
 * shrinks it if the height would overflow, and stores it in keySize. onLayout then reads that
 * stored size to place every cell, so layout depends on a measure pass having run first. The 30
 * cells are added as children once, in init. Out-of-range coordinates are tolerated: reads return
 * null or an empty string and writes do nothing.
 */
package com.telrenia.android.localnews.widget.game

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import game.PopTextView
import app.util5.dpToPx

class GridLettersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs, 0) {

    /**
     * Indexed as keys[row][col], with row 0..5 and col 0..4; init overwrites each entry with the
     * styled cell it adds as a child.
     */
    private val keys = Array(6) {
        Array(5) {
            PopTextView(context)
        }
    }

    private val horizontalGap = 2.5f.dpToPx().toInt()
    private val verticalGap = 2.5f.dpToPx().toInt()
    private val padding = 16f.dpToPx().toInt()
    private val spacing = 5.dpToPx().toInt()

    /**
     * Cell width in pixels, computed in onMeasure and read by onLayout; it stays 0 until the first
     * measure pass.
     */
    private var keySize = 0

    private var gridWidth = 0
    private var gridHeight = 0

    init {
        repeat(6) { row ->
            repeat(5) { col ->
                val view = PopTextView(context).apply {
                    includeFontPadding = false
                    textSize = 38f
                    maxLines = 1
                    gravity = Gravity.CENTER
                    setTypeface(null, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(this.context, UiR.color.t1))
                    background = ContextCompat.getDrawable(this.context, R.drawable.bg_key_normal)
                }
                // Children are added row by row, so the child index equals row * 5 + col.
                keys[row][col] = view
                addView(view)
            }
        }
    }

    fun getKey(row: Int, col: Int): PopTextView? {
        // Any row outside 0..5 or column outside 0..4 returns null before the array is touched.
        if (row !in 0..5 || col !in 0..4) {
            return null
        }
        val rowKeys = keys.getOrNull(row)
        return rowKeys?.getOrNull(col)
    }

    fun getRowLetters(row: Int): String {
        if (row !in 0..5) {
            return ""
        }
        // Joins the five cells' text from left to right, and a cell with empty text adds nothing.
        // For example, cells A, B, empty, empty, C give "ABC", so the result can be shorter than
        // five characters.
        return (0 until 5).joinToString(separator = "") { col ->
            getKey(row, col)?.text ?: ""
        }
    }

    fun setLetter(row: Int, col: Int, letter: String) {
        // Out-of-range coordinates are ignored without error, because getKey returns null for
        // them.
        getKey(row, col)?.text = letter
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val keysWidth = keySize * 5
        val horizontalGaps = horizontalGap * 8
        val keyboardWidth = keysWidth + horizontalGaps
        // Centers the block of cells horizontally. For example, a 1000 px wide view with keySize
        // 175 and horizontalGap 5 gives keyboardWidth 915 and leftOffset 42.
        val leftOffset = (right - left - keyboardWidth) / 2

        for (row in 0..5) {
            for (col in 0..4) {
                val keyItem = keys[row][col]
                // Each column step is one cell plus two horizontal gaps. Each row step is one cell
                // plus one horizontal gap and two vertical gaps, which matches the cell height
                // used below.
                val l = leftOffset + (keySize + horizontalGap * 2) * col
                val t = padding + (keySize + horizontalGap + 2 * verticalGap) * row
                // Cells are one horizontalGap taller than they are wide, matching the exact height
                // spec they receive in onMeasure.
                keyItem.layout(l, t, l + keySize, t + keySize + horizontalGap)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // An UNSPECIFIED height becomes Int.MAX_VALUE, so height never limits the cell size in
        // that mode.
        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> heightSize
            else -> Int.MAX_VALUE
        }

        // Cell size taken from the width: with widthSize 1000, horizontalGap 5, padding 32 and
        // spacing 10 this is (1000 - 50 - 64 - 10) / 5 = 175.
        keySize = (widthSize - horizontalGap * (5 * 2) - padding * 2 - spacing) / 5
        val heightKeySize = (finalHeight - verticalGap * (6 * 2) - padding * 2) / 6
        // When height is the limit, keep keys one dp smaller than the height allows
        if (keySize > heightKeySize) {
            keySize = heightKeySize - 1.dpToPx().toInt()
        }

        // A tiny or zero-size parent can make the subtraction negative; clamping keeps the cell
        // specs and grid sizes non-negative.
        if (keySize < 0) {
            keySize = 0
        }

        gridWidth = keySize * 5 + horizontalGap * 8 + padding * 2
        gridHeight = keySize * 6 + horizontalGap * 6 + verticalGap * 10 + padding * 2

        val keyMeasureWidth = MeasureSpec.makeMeasureSpec(keySize, MeasureSpec.EXACTLY)
        val keyMeasureHeight = MeasureSpec.makeMeasureSpec(keySize + horizontalGap, MeasureSpec.EXACTLY)
        repeat(6) { row ->
            repeat(5) { col ->
                keys[row][col].measure(keyMeasureWidth, keyMeasureHeight)
            }
        }

        // Unless the width is exact, the view asks for its grid width but never more than it is
        // offered; height below follows the same rule.
        val widthResult = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            minOf(gridWidth, widthSize)
        }

        val heightResult = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            minOf(gridHeight, finalHeight)
        }

        setMeasuredDimension(widthResult, heightResult)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
