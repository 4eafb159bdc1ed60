// Stand-in for the app's backend on this machine: api.host.example (NewsApi's paths, the ad config and bids),
// chat.example (the AI chat's streamed answers) and ana.host.example (event reports), with the images, video and
// uploads their answers name. Built for the start and the tests only, on the JDK's HTTP server and Gson; every
// answer is computed from Store, which the seed fills and the app's requests change.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream

/** An answer other than success: the code and message that BaseResponse carries. */
class Fail(val code: Int, message: String) : Exception(message)

/** One request as a route sees it; appLang is the app's language, which every request carries. */
class Call(val method: String, val path: String, val token: String?, val raw: ByteArray, val store: Store, val appLang: String = "") {
    val body: JsonObject by lazy {
        runCatching { JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject }.getOrNull() ?: JsonObject()
    }

    /** The caller's user; an unknown token gets -8, on which the app signs in again and retries. */
    val user: JsonObject by lazy { store.userByToken(token) ?: throw Fail(-8, "token invalid") }

    fun str(key: String): String {
        val e = body.get(key) ?: return ""
        return when {
            e.isJsonNull -> ""
            e.isJsonPrimitive -> e.asString
            else -> e.toString()
        }
    }

    fun int(key: String, default: Int = 0): Int = str(key).toDoubleOrNull()?.toInt() ?: default
    fun long(key: String, default: Long = 0): Long = str(key).toDoubleOrNull()?.toLong() ?: default
    fun double(key: String): Double = str(key).toDoubleOrNull() ?: 0.0
}

class StandInServer(val store: Store, port: Int = 0) {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = HashMap<String, (Call) -> Any?>()
    private val rawRoutes = LinkedHashMap<String, (Call, HttpExchange) -> Unit>()
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** The address that the app's setting points at: every host of the app answers here. */
    val base: String get() = "http://127.0.0.1:${http.address.port}/"

    init {
        store.base = base
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        http.createContext("/") { ex -> handle(ex) }
        fileRoutes()
        userRoutes()
        feedRoutes()
        cityRoutes()
        startRoutes()
        articleRoutes()
        commentRoutes()
        searchRoutes()
        postRoutes()
        followRoutes()
        accountRoutes()
        noticeRoutes()
        weatherRoutes()
        quakeRoutes()
        electionRoutes()
        safetyRoutes()
        warningRoutes()
        editionRoutes()
        videoRoutes()
        listenRoutes()
        pointsRoutes()
        vipRoutes()
        gameRoutes()
        adRoutes()
        chatRoutes()
        settingsRoutes()
        pushRoutes()
        widgetRoutes()
    }

    fun start(): StandInServer = apply { http.start() }
    fun stop() = http.stop(0)

    /** A JSON route: its result is the answer's data (null gives an empty object, as for the app's Void calls). */
    fun on(vararg paths: String, handler: (Call) -> Any?) = paths.forEach { routes[it] = handler }

    /** A route that writes its own answer (files, uploads, streams); matched by path prefix. */
    fun onRaw(prefix: String, handler: (Call, HttpExchange) -> Unit) { rawRoutes[prefix] = handler }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.replace(Regex("/+"), "/")
            // A gzip body (Content-Encoding: gzip) is read unpacked, as a web server does.
            val body = ex.requestBody.let { if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(it) else it }
            val call = Call(ex.requestMethod, path, ex.requestHeaders.getFirst("token"), body.readBytes(), store,
                ex.requestHeaders.getFirst("app_lang") ?: "")
            val route = routes[path]
            if (route != null) {
                val answer = JsonObject()
                try {
                    val data = synchronized(store) { route(call) }
                    answer.addProperty("code", 0)
                    answer.addProperty("message", "success")
                    answer.add("data", if (data == null || data == Unit) JsonObject() else gson.toJsonTree(data))
                } catch (f: Fail) {
                    answer.addProperty("code", f.code)
                    answer.addProperty("message", f.message)
                    answer.add("data", null)
                }
                answer.addProperty("request_id", UUID.randomUUID().toString())
                println("stand-in: $path -> ${answer.get("code")}")
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
                return
            }
            val raw = rawRoutes.entries.firstOrNull { path.startsWith(it.key) }
            if (raw != null) raw.value(call, ex) else {
                println("stand-in: $path -> 404")
                send(ex, 404, "text/plain", "no such path: $path".toByteArray())
            }
        } catch (e: Exception) {
            println("stand-in: ${ex.requestURI.path} -> 500 $e")
            send(ex, 500, "text/plain", e.toString().toByteArray())
        } finally {
            ex.close()
        }
    }

    fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts the stand-in on the given port (0: any free one) and prints its address. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(Store.load(), args.firstOrNull()?.toInt() ?: 0).start()
            println(server.base)
            Thread.currentThread().join()
        }
    }
}

fun JsonObject.copy(): JsonObject = deepCopy()
fun JsonElement?.text(): String = if (this == null || isJsonNull) "" else if (isJsonPrimitive) asString else toString()
