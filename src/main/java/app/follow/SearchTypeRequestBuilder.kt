/*
 * Calls NewsApi.followTag with a map body that holds the action under "type" and the words under
 * "list".
 */
package app.follow

import app.chat.NewsApi

class SearchTypeRequestBuilder(private val action: Int, private val words: List<String>) :
    (NewsApi) -> Any {
    override fun invoke(api: NewsApi): Any {
        return api.followTag(HashMap<String, Any>().apply {
            put("type", action)
            put("list", words)
        })
    }
}
