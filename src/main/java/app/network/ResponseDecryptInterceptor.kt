package app.network

import app.json.JsonUtil
import app.location.LocationUtils
import com.telrenia.android.localnews.model.AuthModel
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the common headers on every request. Responses are passed on as the server sent them.
 */
class ResponseDecryptInterceptor : Interceptor {

    object CommonHeaderBuilder {
        /**
         * The token of the stored login, when there is one, and the app's language (which the
         * server keeps for the user it signs in or creates, and answers as the user's app_lang).
         */
        @JvmStatic
        fun buildHeaders(path: String): Map<String, String> {
            val headers = HashMap<String, String>()
            val token = try {
                JsonUtil.fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java)?.token
            } catch (e: Exception) {
                null
            }
            if (!token.isNullOrEmpty()) headers["token"] = token
            headers["app_lang"] = LocationUtils.getCurrentLanguageEntry().uploadLocal
            return headers
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        CommonHeaderBuilder.buildHeaders(request.url.encodedPath).forEach { builder.header(it.key, it.value) }
        return chain.proceed(builder.build())
    }
}
