/*
 * Calls reportUser with type 101 and the given user id.
 */
package app.util5

import app.chat.NewsApi

class UnblockUserJob(
    private val scope: NewsApi,
    private val userId: Long
) {
    suspend fun run() = scope.reportUser(hashMapOf(
        "type" to 101,
        "user_id" to userId
    ))
}
