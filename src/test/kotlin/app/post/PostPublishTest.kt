package app.post

import android.os.Looper
import app.chat.ClientHolder
import app.chat.NewsApi
import app.location.CityLocator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import election.ElectionSelect
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Publishing a post as the post screen does (PostViewModel.post, then PostStartTask) when the server, given here in
 * place of the Retrofit service, refuses it with -5020 (the job itself is PostToMyContentTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class PostPublishTest {
    private val sent = mutableListOf<Map<String, Any>>()
    private var answerJson = ""
    private var service: NewsApi? = null

    @Before
    fun answerPosts() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        service = ClientHolder.instance.api.reqApi
        ClientHolder.instance.api.reqApi = Proxy.newProxyInstance(NewsApi::class.java.classLoader, arrayOf(NewsApi::class.java)) { _, method, args ->
            when (method.name) {
                "postContentNew" -> {
                    @Suppress("UNCHECKED_CAST")
                    sent += HashMap(args[0] as Map<String, Any>)
                    Gson().fromJson<BaseResponse<UgcDetailInfoRsp>>(answerJson, object : TypeToken<BaseResponse<UgcDetailInfoRsp>>() {}.type)
                }
                "hashCode" -> 0
                "toString" -> "posts"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as NewsApi
    }

    @After
    fun restore() {
        ClientHolder.instance.api.reqApi = service
    }

    private fun publish(viewModel: PostViewModel): Pair<Boolean, UgcDetailInfoRsp?> {
        viewModel.post("Water main burst on 5th Ave", emptyList(), emptyList(), CityLocator.getCurrentCity(), ElectionSelect.NULL, 0)
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.ugcDetailLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.ugcDetailLiveData.value!!
    }

    @Test
    fun aPostTheServerRefusesWithCode5020FailsAndSetsIsPosting() {
        answerJson = """{"code":-5020,"message":"posting","request_id":"q","data":null}"""
        val viewModel = PostViewModel()
        val (ok, data) = publish(viewModel)
        assertFalse(ok)
        assertNull(data)
        assertTrue(viewModel.isPosting)
    }
}
