package app.util5

import app.chat.NewsApi

// Suspend lambda that sends the block-user request
class BlockUserRequestFunction(
    private val userId: Long
) : suspend (NewsApi) -> Any? {

    override suspend operator fun invoke(apiService: NewsApi): Any? {
        // Sends type 1 with the user id through reportUser and returns its result unchanged.
        val params = hashMapOf<String, Any>(
            "type" to 1,
            "user_id" to userId
        )

        // The call to the network operation
        return apiService.reportUser(params)
    }
}
