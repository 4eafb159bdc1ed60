/*
 * Turns a shared news link into full news content and posts it, or null on failure, to the view
 * model's newsLiveData. The link's code is looked up first in PostQuoteActivity's cache. If it is
 * not cached, the code goes to the share-info endpoint through runWithRetry. Either way,
 * NewsLoadService.getFullContentNews loads the item, and its callback posts the result.
 */
package com.telrenia.android.localnews.ui.post

import android.net.Uri
import app.chat.ClientHolder as ApiProvider
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ShareLinkParam
import app.network.runWithRetry
import app.post.PostDetailViewModel as PostQuoteViewModel

suspend fun getNewsFromUrl(url: String, viewModel: PostQuoteViewModel) {
    // A URL without a code parameter returns without posting, so observers get nothing rather than
    // null.
    val code = Uri.parse(url).getQueryParameter("code")
        ?: return

    // Only ten-character codes are used; for example, "abc" posts null.
    if (code.length != 10) {
        viewModel.newsLiveData.postValue(null)
        return
    }

    if (PostQuoteActivity.cache.containsKey(code)) {
        val entry = PostQuoteActivity.cache[code]
            ?: run {
                viewModel.newsLiveData.postValue(null)
                return
            }

        // A cached entry's timestamp and count are passed as the two arguments for loading.
        NewsLoadService.getFullContentNews(entry.timestamp, entry.count) { viewModel.newsLiveData.postValue(it) }
        return
    }

    val rsp = runWithRetry(ApiProvider) {
        it.getNewsShareInfoByCode(hashMapOf<String, Any>("code" to code))
    }.value as BaseResponse<*>?

    if (rsp == null) {
        viewModel.newsLiveData.postValue(null)
        return
    } else if (rsp.data == null) {
        viewModel.newsLiveData.postValue(null)
        return
    }

    // Any data that is not a ShareLinkParam makes this cast throw.
    val param = rsp.data as ShareLinkParam

    // Only news and video items are loaded; other object types post null.
    if (param.objType != ObjTypeEnum.New.type && param.objType != ObjTypeEnum.Video.type) {
        viewModel.newsLiveData.postValue(null)
        return
    }

    NewsLoadService.getFullContentNews(param.newsId, param.objType) { viewModel.newsLiveData.postValue(it) }
}
