/*
 * Shows a search hint taken from hot search words, sharing the chosen word across switchers
 * through the companion object. initOnce registers a layout listener and starts loading the word
 * list, only on its first call per instance. updateText shows the cached word at once, then picks
 * a fresh random word in a coroutine and, when pendingRefresh is set, clears it and copies the
 * word to the other registered instances.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import app.follow.HotKeyRepository
import app.util5.AppScopes
import app.widget2.SearchSwitcherLayoutListener
import com.telrenia.android.localnews.R
import kotlinx.coroutines.launch

class SearchTextSwitcher(context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs) {

    private var initialized = false
    val defSearchTip by lazy {
        context.getString(R.string.search_news_title)
    }

    suspend fun initOnce() {
        if (!initialized) {
            initialized = true
            viewTreeObserver.addOnGlobalLayoutListener(SearchSwitcherLayoutListener(this))
            HotKeyRepository.loadSearchWords(false)
        }
    }

    fun updateText() {
        // setCurrentText swaps text without animation and needs a child TextView, hence the
        // childCount check.
        if (curWord.isNotEmpty() && childCount > 0) {
            setCurrentText(curWord)
        }
        AppScopes.defaultScope.launch {
            // With no hot word loaded, the default search hint is shown.
            curWord = synchronized(HotKeyRepository.searchWords) { HotKeyRepository.searchWords.randomOrNull() }
                ?: defSearchTip
            curWord.apply {
                this@SearchTextSwitcher.setCurrentText(this)
            }
            if (pendingRefresh) {
                pendingRefresh = false
                instanceCount = instances.size
                instances.filter { it != this@SearchTextSwitcher }.forEach {
                    if (it.childCount > 0) {
                        it.setCurrentText(curWord)
                    }
                }
            }
        }
    }

    object SwitcherRefresher {
        fun refreshAllSwitchers() {
            // Iterates a snapshot, and clear() empties only that copy, never instances itself;
            // setText animates the change, unlike setCurrentText.
            val switchers = instances.toMutableList()
            switchers.forEach {
                if (it.isAttachedToWindow && curWord.isNotEmpty() && it.childCount > 0) {
                    it.setText(curWord)
                }
            }
            switchers.clear()
        }
    }

    fun getCurWord() = curWord

    companion object {
        var curWord = ""
        val instances = ArrayList<SearchTextSwitcher>()
        var instanceCount = -1
        var pendingRefresh = false
    }

}
