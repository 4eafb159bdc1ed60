/*
 * Loads pages of subjects through ugcSubject with retry and drops subjects already returned on
 * earlier pages, using the view model's selectedCityIds as the seen set and pendingFiles as
 * scratch space. Loading page 1 resets both. A result carrying an exception gives an empty page,
 * and a thrown exception becomes LoadResult.Error.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.network.rsp.SubjectResp

class HotSubjectPagingSource(val viewModel: PostViewModel) :
    PagingSource<Int, SubjectResp>() {

    /**
     * Returning null makes a refresh load with a null key, so it restarts at page 1 and clears the
     * seen set.
     */
    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? {
        return null
    }

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, SubjectResp> {
        return try {
            val pageNo = params.key ?: 1
            if (pageNo == 1) {
                viewModel.selectedCityIds.clear()
                viewModel.pendingFiles.clear()
            }
            val result = runWithRetry(ClientHolder.instance) {
                ugcSubject(hashMapOf("page_no" to pageNo.toString()))
            }
            val responseData = result.response?.data
            // If the response gives no nextPage, nextPageNo equals pageNo, so nextKey below
            // becomes null and paging stops.
            val nextPageNo = responseData?.nextPage ?: pageNo

            val list =
                if (result.exception == null && responseData != null) responseData.list as ArrayList<SubjectResp>
                else ArrayList()
            val prevKey = if (pageNo > 1) pageNo - 1 else null
            // Example: pageNo 2, nextPage 3 and a non-empty list give nextKey 3. The key is always
            // pageNo + 1, not the server's value.
            val nextKey = if (nextPageNo != pageNo && list.isNotEmpty()) {
                pageNo + 1
            } else {
                null
            }
            // Subjects already seen on an earlier page are collected and dropped from this page
            for (item in list) {
                if (viewModel.selectedCityIds.contains(item.subjectId)) {
                    viewModel.pendingFiles.add(item)
                } else {
                    viewModel.selectedCityIds.add(item.subjectId)
                }
            }
            list.removeAll(viewModel.pendingFiles.toSet())
            // Clearing here leaves pendingFiles holding only the current page's duplicates.
            viewModel.pendingFiles.clear()
            LoadResult.Page(list, prevKey, nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
