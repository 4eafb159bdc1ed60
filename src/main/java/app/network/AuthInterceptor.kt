/*
 * Adds login handling to OkHttp calls. A request that neither hits the init path nor carries a
 * token header triggers a login first: the cached third-party login is read, the matching init
 * call runs synchronously, its user data goes to UserCenter.onLogin, and the request is resent
 * with headers rebuilt for its path. Init calls, token-bearing requests and some fallbacks go
 * through handleAuthResponse, which peeks at the body and repeats the login and retry when the
 * code is -8 or -5. authLock lets one thread log in at a time, and the others wait for it and then
 * resend with rebuilt headers.
 */
package app.network

import app.json.JsonUtil
import android.text.TextUtils
import app.chat.ClientHolder
import app.chat.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.header.ApiClientException
import com.telrenia.android.localnews.network.header.ApiSever502Exception
import com.telrenia.android.localnews.network.header.ApiSeverException
import com.telrenia.android.localnews.network.header.DUIDException
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.concurrent.locks.ReentrantLock

class AuthInterceptor : Interceptor {

    companion object {
        /**
         * 读取缓存的第三方登录信息，按登录类型请求初始化接口
         */
        @JvmStatic
        fun fetchThirdAuthResponse(): BaseResponse<AuthModel>? {
            // Any failure reading the cache or parsing its JSON yields a null model, which selects
            // the default init type below.
            val authModel = try {
                var string = ""
                try {
                    val cached = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (cached != null) {
                        string = cached
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                JsonUtil.get().fromJson(string, ThirdAuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val type = if (authModel != null) {
                // Type 2 selects the Facebook init, 3 the Google init and any other value the
                // default one, so a cached type of 5 is treated like no cache at all.
                when (authModel.type) {
                    2 -> {
                        InitType.createFacebook()
                    }
                    3 -> {
                        InitType.createGoogle()
                    }
                    else -> {
                        InitType.createDef()
                    }
                }
            } else {
                InitType.createDef()
            }
            // Runs the init call synchronously on the calling thread, so the interceptor blocks
            // until login answers; a null service throws here, and both callers catch it.
            return ClientHolder.service!!.initEnterCall(type).execute().body()
        }

        /**
         * 统一追加header Request#Builder
         */
        @JvmStatic
        @Throws(DUIDException::class, UnsupportedEncodingException::class)
        fun RealInterceptorChain.addPathHeaders(): Request {
            val request = request()
            val path = request.url.toUri().path
            val builder = request.newBuilder()
            // Headers are built from the request path alone, and header() replaces any existing
            // header of the same name rather than adding a second one.
            path.also {
                val headers =
                    ResponseDecryptInterceptor.CommonHeaderBuilder.buildHeaders(path)
                headers.forEach {
                    builder.header(it.key, it.value)
                }
            }
            // Keeps the original method and body so the rebuilt request can be sent in place of
            // the old one.
            builder.method(request.method, request.body)
            return builder.build()
        }
    }

    /**
     * Whoever gets this lock with tryLock performs the login; a thread that fails tryLock calls
     * lock and then unlock only to block until that login ends.
     */
    @JvmField
    val authLock: ReentrantLock = ReentrantLock()

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast is needed for the addPathHeaders extension and throws for any other chain type.
        chain as RealInterceptorChain

        val oldRequest = chain.request()
        val path = oldRequest.url.toUri().path
        // The init call is itself the login request, and token-bearing requests already carry
        // credentials, so both are sent first and only checked afterwards.
        if (path.contains("/api/enter/init")) {
            return handleAuthResponse(chain, oldRequest)
        } else if (!oldRequest.header("token").isNullOrEmpty()) {
            return handleAuthResponse(chain, oldRequest)
        }
        // Only the thread that wins the lock logs in before sending.
        if (authLock.tryLock()) {
            try {
                val response = fetchThirdAuthResponse()
                if (response != null) {
                    // A login answered with -8 or -5 gives nothing to use, so the original request
                    // goes out unchanged.
                    if (response.code == -8 || response.code == -5) {
                        return chain.proceed(oldRequest)
                    }
                    if (response.data != null) {
                        response.data.toString()
                        UserCenter.onLogin(response.data!!)
                        response.data!!.token
                        return chain.proceed(chain.addPathHeaders())
                    }
                    return chain.proceed(oldRequest)
                }
            } catch (e: Exception) {
                // Any failure during login still sends the original request, and the finally block
                // releases the lock on every return path.
                return chain.proceed(oldRequest)
            } finally {
                authLock.unlock()
            }
            // Reached only when the login call gave no body; the request is then sent and its
            // response checked.
            return handleAuthResponse(chain, oldRequest)
        } else {
            // Another thread holds the lock, so this waits until its login ends and then resends
            // with headers rebuilt from the path.
            authLock.lock()
            authLock.unlock()
            return chain.proceed(chain.addPathHeaders())
        }
    }

    /**
     * 响应为token失效（-8/-5）时重新获取token并重试请求，解析出错时上报crashlytics
     */
    @Throws(IOException::class)
    fun handleAuthResponse(
        chain: RealInterceptorChain,
        oldRequest: Request
    ): Response {
        val oldResponse = chain.proceed(oldRequest)
        val responseBody = oldResponse.body!!

        // 读取响应体
        val jsonStr = responseBody.source().peek().let { source ->
            val buffer = Buffer().apply {
                // peek() reads ahead without consuming, so the original body stays readable when
                // oldResponse is returned; request(Long.MAX_VALUE) buffers the whole body before
                // it is copied.
                source.request(Long.MAX_VALUE)
                write(source, minOf(Long.MAX_VALUE, source.buffer.size))
            }
            buffer.asResponseBody(responseBody.contentType(), buffer.size)
        }.string()

        // An empty body is passed back untouched.
        if (TextUtils.isEmpty(jsonStr)) return oldResponse
        try {
            val baseResponse = JsonUtil.get().fromJson(jsonStr, BaseResponse::class.java)
            // Only -8 and -5 lead to a login and retry; any other code returns the first response.
            val invalid = baseResponse.code == -8 || baseResponse.code == -5
            if (!invalid) {
                return oldResponse
            }

            return if (authLock.tryLock()) {
                try {
                    // A missing login result, or one answered with -8 or -5, returns the first
                    // response as is.
                    val authResponse = fetchThirdAuthResponse() ?: return oldResponse
                    if (authResponse.code == -8 || authResponse.code == -5) {
                        return oldResponse
                    }
                    if (authResponse.data != null) {
                        authResponse.data.toString()
                        UserCenter.onLogin(authResponse.data!!)
                        authResponse.data!!.token
                        // 重试新请求
                        val retryRequest = chain.addPathHeaders()
                        // The first response is closed before the retry so its connection is
                        // released, and the retry's response becomes the result.
                        oldResponse.close()
                        chain.proceed(retryRequest)
                    } else {
                        oldResponse
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    oldResponse
                } finally {
                    authLock.unlock()
                }
            } else {
                // Same wait as in intercept: block until the other thread's login ends, then retry
                // with rebuilt headers.
                authLock.lock()
                authLock.unlock()
                val retryRequest = chain.addPathHeaders()
                oldResponse.close()
                chain.proceed(retryRequest)
            }
        } catch (e: Exception) {
            e.printStackTrace()

            /**
             * 接口报错信息上传到crashlytics
             */
            try {
                val path = oldRequest.url.toUri().path
                val user: User? = UserCenter.getCurrentUser()
                FirebaseCrashlytics.getInstance().setCustomKey("User", user?.toString() ?: "")
                FirebaseCrashlytics.getInstance()
                    .log("requestApi: $path, response json: $jsonStr")
                // 502 is checked before the 500..599 range because it falls in that range too; for
                // example a 503 goes to the server branch, a 404 to the client branch, and a 200
                // with unparseable JSON records the original exception.
                if (oldResponse.code == 502) {
                    //502先单独记录
                    FirebaseCrashlytics.getInstance()
                        .recordException(ApiSever502Exception(e.message))
                } else if (oldResponse.code in 500..599) {
                    // 服务器错误
                    FirebaseCrashlytics.getInstance().recordException(ApiSeverException(e.message))
                } else if (oldResponse.code in 400..499) {
                    // 客户端错误
                    FirebaseCrashlytics.getInstance().recordException(ApiClientException(e.message))
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } catch (ignore: Exception) {
                // Reporting failures are only printed, so they never replace the response that is
                // returned.
                ignore.printStackTrace()
            }
        }
        return oldResponse
    }

}
