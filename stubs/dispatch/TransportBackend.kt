// Stand-in for the internal state of Firebase datatransport's CctTransportBackend (its read timeout, JSON encoder and package-private HttpRequest/HttpResponse), under the names the merged dispatcher uses.
package dispatch

import com.google.firebase.encoders.DataEncoder
import java.net.URL

class TransportBackend(val encoder: DataEncoder, val readTimeout: Int) {
    class Request(val url: URL, val body: Any, val apiKey: String?)

    class Response(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
}
