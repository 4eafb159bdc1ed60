/*
 * A Handler bound to the supplied Looper, running its messages on that thread.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.os.Handler
import android.os.Looper

class LooperHandler(looper: Looper):Handler(looper)
