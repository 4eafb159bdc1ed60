/*
 * Pairs the data payloads of two responses, first then second.
 */
package app.splash

import com.telrenia.android.localnews.network.rsp.BaseResponse

private fun userInfoZipper(resp1: BaseResponse<*>, resp2: BaseResponse<*>) = Pair(resp1.data, resp2.data)
