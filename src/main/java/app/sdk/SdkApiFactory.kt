/*
 * Supplies the value for AdGateway's lazy sdkApi. Selector 0 yields a dynamic SdkApi proxy backed
 * by SdkApiHandler, and any other selector yields NewsRepository.instance.
 */
package app.sdk

import app.news.db.NewsRepository
import java.lang.reflect.Proxy

class SdkApiFactory(@JvmField val selector: Int) : () -> Any {
    override fun invoke(): Any = when (selector) {
        0 -> Proxy.newProxyInstance(SdkApi::class.java.classLoader, arrayOf(SdkApi::class.java), SdkApiHandler()) as SdkApi
        1 -> NewsRepository.instance
        else -> NewsRepository.instance
    }
}
