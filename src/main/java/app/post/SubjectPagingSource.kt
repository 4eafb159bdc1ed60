/*
 * Paging source for subjects matching a keyword, with pages numbered from 1. Each load sends
 * page_no and keyword through runWithRetry and wraps the reply as a Page, or a thrown exception as
 * LoadResult.Error.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.network.rsp.SubjectResp

class SubjectPagingSource(private val keyword: String) : PagingSource<Int, SubjectResp>() {
    /**
     * A null refresh key makes a refresh restart from page 1, the default used when params.key is
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        return try {
            val currentPage = params.key ?: 1
            val response = ClientHolder.runWithRetry {
                val params: MutableMap<String, String?> = HashMap()
                params["page_no"] = currentPage.toString()
                params["keyword"] = keyword
                ugcQuerySubject(params as HashMap<String, String>)
            }

            var list = ArrayList<SubjectResp>()
            val data = response.response?.data
            var nextPage = response.response?.data?.nextPage ?: currentPage
            if (response.error == null && data != null) {
                list = data.list as ArrayList<SubjectResp>
            }

            val prevKey: Int? = if (currentPage > 1) currentPage - 1 else null
            // Paging continues only if the server's nextPage differs from this page and this page
            // had items; a missing nextPage defaults to currentPage, which ends paging.
            val nextKey: Int? = if (nextPage != currentPage && list.isNotEmpty()) currentPage + 1 else null
            LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
