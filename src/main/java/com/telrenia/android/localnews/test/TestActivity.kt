package com.telrenia.android.localnews.test

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.R

class TestActivity : FragmentActivity() {

    /**
     * The framework calls this one-argument overload for every launch, whatever the persistable
     * mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }
}
