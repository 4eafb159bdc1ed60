package com.telrenia.android.localnews.test

import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.R

class TestActivity : FragmentActivity() {

    /**
     * The framework calls this two-argument overload only for activities whose persistable mode is
     * persistAcrossReboots.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(R.layout.activity_test)
    }
}
