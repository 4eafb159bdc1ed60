package com.telrenia.android.localnews.model.election

import android.app.Application
import android.os.Looper
import app.util.GsonProvider
import app.util5.KvStore
import com.google.gson.reflect.TypeToken
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** When an election date is shown, and how following a candidate is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class ElectionRulesTest {
    @Before
    fun freshStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKV.defaultMMKV().clearAll()
    }

    private fun schedule(start: Long, end: Long) = ElectionSchedule(1, 0, 9, "t", "d", start, end, 0)

    @Test
    fun aOneDayEventShowsOnlyWhileItRunsALongerOneAlways() {
        val now = DateSyncInterceptor.getCorrectedTime() / 1000
        assertTrue(schedule(now - 3600, now + 3600).showSchedule())
        assertFalse(schedule(now - 7200, now - 3600).showSchedule())
        assertFalse(schedule(now + 3600, now + 7200).showSchedule())
        assertTrue(schedule(now - 10 * 86400, now - 8 * 86400).showSchedule())
        assertTrue(schedule(now + 3600, now + 7200).isFuture())
        assertTrue(schedule(now - 3600, now + 3600).isProcess())
    }

    @Test
    fun followingACandidateIsKeptInTheStoredList() {
        val candidates: List<ElectionCandidate> = GsonProvider.getGson().fromJson(
            """[{"people_id":1,"name":"A","head_image":"","camp":1,"status":0,"is_follow":0},
                {"people_id":2,"name":"B","head_image":"","camp":2,"status":0,"is_follow":0}]""",
            object : TypeToken<List<ElectionCandidate>>() {}.type
        )
        // Stored as the app stores the candidate list it receives.
        KvStore.putList("mmkv_key_candidates", candidates)
        val viewModel = ElectionViewModel()
        viewModel.loadFollowState()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.candidateFollowState.value)

        ElectionViewModel.CandidateStore.saveFollowState(ElectionCandidate(2, "B", "", 2, 0, 1))
        assertTrue(ElectionViewModel.CandidateStore.findCandidateById(2)!!.isFollowed())
        assertFalse(ElectionViewModel.CandidateStore.findCandidateById(1)!!.isFollowed())
        viewModel.loadFollowState()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.candidateFollowState.value)
    }

    @Test
    fun aDamagedStoredCandidateEndsTheListThere() {
        KvStore.putInt("mmkv_key_candidates_array_index", 3)
        KvStore.putString("mmkv_key_candidates0", """{"people_id":1,"name":"A","camp":1,"is_follow":1}""")
        KvStore.putString("mmkv_key_candidates1", "{not json")
        KvStore.putString("mmkv_key_candidates2", """{"people_id":3,"name":"C","camp":3,"is_follow":0}""")
        assertEquals(listOf(1), ElectionViewModel.CandidateStore.loadCandidates().map { it.id })
    }
}
