/*
 * Turns a streaming chat request into events on a producer channel. Invoking it enqueues the
 * Retrofit call, suspends until the channel closes, then cancels the call. StreamCallback reads
 * the body line by line on the IO dispatcher and forwards each "data:" payload as an event with
 * code 0. A failed request emits one event with code -1, then closes the channel with the error.
 */
package app.chat

import com.telrenia.android.localnews.network.req.chat.QuestionReq
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StreamAsFlowCoroutine(private val questionReq: QuestionReq) {

    /**
     * Suspends for the channel's whole life, so it must be called from a producer such as
     * channelFlow.
     */
    suspend operator fun invoke(collector: ProducerScope<MessageSendStreamManager.EventStream>) {
        val call = ServiceProvider.apiLazy.stream(questionReq)

        val callback = StreamCallback(collector)
        call.enqueue(callback)

        collector.awaitClose {
            call.cancel()
        }
    }

    class StreamCallback(
        private val producerScope: ProducerScope<MessageSendStreamManager.EventStream>
    ) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val responseBody = response.body()
            if (responseBody == null) {
                producerScope.close(IllegalStateException("empty body"))
                return
            }

            val source = responseBody.source()
            val buffer = source.buffer
            var charset = Charset.defaultCharset()
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // Without a charset in the content type, the platform default stays.
                charset = contentType.charset(charset)
            }
            buffer.clone().readString(charset!!)

            // 异步处理响应流
            producerScope.launch(Dispatchers.IO) {
                try {
                    val reader = responseBody.charStream().buffered()
                    while (isActive) {
                        val line = reader.readLine() ?: break
                        // Blank lines are skipped; any other non-data line closes the channel with
                        // that line as the error, and the next data send then throws and ends the
                        // loop.
                        if (line.startsWith("data:")) {
                            try {
                                producerScope.send(
                                    MessageSendStreamManager.EventStream(
                                        0,
                                        line.removePrefix("data:")
                                    )
                                )
                            } catch (e: Throwable) {
                                // 即使取消也确保资源关闭
                                break
                            }
                        } else if (line.isNotEmpty()) {
                            producerScope.close(Throwable(line))
                        }
                    }
                    // End of stream closes normally; if the channel is already closed this has no
                    // effect.
                    producerScope.close(null)
                } catch (e: Throwable) {
                    producerScope.close(e)
                } finally {
                    // Runs on every exit path, including cancellation of the coroutine.
                    responseBody.close()
                }
            }
        }

        /**
         * The -1 event with empty text lets collectors see the failure before the channel closes
         * with t.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            producerScope.launch(Dispatchers.IO) {
                producerScope.send(
                    MessageSendStreamManager.EventStream(
                        -1,
                        ""
                    )
                )
                producerScope.close(t)
            }
        }
    }
}
