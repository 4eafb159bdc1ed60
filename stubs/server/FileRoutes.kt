// Stand-in for the app's backend: the files that its answers name. Placeholder images (img/, one solid colour a kind),
// the placeholder video, and the storage host that posts upload to (a PUT stores the bytes, a GET gives them back).
package server

import java.io.File

fun StandInServer.fileRoutes() {
    onRaw("/img/") { call, ex ->
        val file = File(Store.home, "img/" + call.path.substringAfterLast('/'))
        if (file.isFile) send(ex, 200, "image/png", file.readBytes()) else send(ex, 404, "text/plain", ByteArray(0))
    }
    onRaw("/video/") { call, ex ->
        val file = File(Store.home, "video/" + call.path.substringAfterLast('/'))
        if (file.isFile) send(ex, 200, "video/mp4", file.readBytes()) else send(ex, 404, "text/plain", ByteArray(0))
    }
    onRaw("/upload/") { call, ex ->
        val key = call.path.removePrefix("/upload/")
        when (call.method) {
            "PUT", "POST" -> synchronized(store) { store.files[key] = call.raw }.let { send(ex, 200, "text/plain", ByteArray(0)) }
            else -> synchronized(store) { store.files[key] }
                ?.let { send(ex, 200, "image/jpeg", it) } ?: send(ex, 404, "text/plain", ByteArray(0))
        }
    }
}
