/*
 * Lazily builds the NewsApi service once, on first access, through ClientHolder.
 */
package app.chat

object ServiceProvider {
     val apiLazy by lazy {
        ClientHolder.createService(serviceClass = NewsApi::class.java, baseUrl = api.ServerSetting.at("https://chat.example/"))
    }

}
