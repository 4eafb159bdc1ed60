package validation

import io.reactivex.functions.Predicate

/**
 * Lets through only the responses worth delivering: an unsuccessful HTTP response is dropped.
 */
class ResponseCheck : Predicate<Any> {
    override fun test(response: Any): Boolean = response !is retrofit2.Response<*> || response.isSuccessful
}
