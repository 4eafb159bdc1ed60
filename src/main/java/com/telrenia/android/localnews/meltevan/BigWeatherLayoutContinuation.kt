package com.telrenia.android.localnews.meltevan
