package com.telrenia.android.localnews

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import app.format.TimeFormatUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.binding.ItemSelectCountryTitleBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildTest {
    @Test
    fun bindingInflatesLinkedLayout() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ItemSelectCountryTitleBinding.inflate(LayoutInflater.from(context), null)
        assertEquals(R.id.tv_title, binding.tvTitle.id)
    }

    @Test
    fun timeOfDayFollowsTheOffset() {
        assertEquals("02:00", TimeFormatUtil.formatTimeOfDay(2, 0L))
        assertEquals("22:00", TimeFormatUtil.formatTimeOfDay(-2, 0L))
    }
}
