/*
 * A suspend invokable returning NewsApi.getZalneLix's result unchanged.
 */
package app.home

import app.chat.NewsApi

class ZalneLixNewsCoroutine(private val service: NewsApi) {

    suspend operator fun invoke(): Any? {
        return service.getZalneLix()
    }

}
