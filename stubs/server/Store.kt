// Stand-in for the app's backend: the store behind every answer of StandInServer. The seed (the files of seed/ beside
// this file, one object of tables each) fills its tables; the app's requests read and change them. Strings of the seed that begin with "{base}"
// name the stand-in's own files (images, video, uploads) and are given out with its address.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

class Store(seed: JsonObject) {
    /** The stand-in's address, with a trailing slash. */
    var base: String = "http://127.0.0.1/"
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val values = HashMap<String, JsonElement>()
    private var lastId = 900_000L

    /** Uploaded files by path. */
    val files = HashMap<String, ByteArray>()

    init {
        for ((name, e) in seed.entrySet()) {
            if (e.isJsonArray && e.asJsonArray.all { it.isJsonObject }) {
                tables[name] = e.asJsonArray.map { it.asJsonObject }.toMutableList()
            } else {
                values[name] = e
            }
        }
        // A news item's areas (areaListJson, the app's area keywords: a JSON text) are the city it is of.
        for (news in table("news")) {
            val city = table("cities").firstOrNull { it.get("name").text() == news.get("city_name").text() } ?: continue
            if (!news.has("areaListJson")) news.addProperty("areaListJson", JsonArray().apply {
                add(JsonObject().apply { add("id", city.get("city_id")); add("name", city.get("name")); add("admin_name", city.get("admin_name")); add("name_map", JsonObject()) })
            }.toString())
        }
    }

    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) { mutableListOf() }
    fun value(name: String): JsonElement? = values[name]

    fun newId(): Long = ++lastId

    fun find(table: String, key: String, value: Any?): JsonObject? =
        table(table).firstOrNull { it.get(key).text() == value.toString() }

    /** A row with its "{base}" strings made absolute, ready to be given out. */
    fun out(e: JsonElement): JsonElement = JsonParser.parseString(e.toString().replace("{base}", base))

    fun outAll(rows: List<JsonElement>): JsonArray = JsonArray().apply { rows.forEach { add(out(it)) } }

    /** A page of rows paged by token: the token is the next offset, "" at the end. */
    fun pageByToken(rows: List<JsonElement>, token: String, size: Int = 10): JsonObject {
        val from = token.toIntOrNull()?.coerceIn(0, rows.size) ?: 0
        val to = minOf(rows.size, from + size)
        return JsonObject().apply {
            add("list", outAll(rows.subList(from, to)))
            addProperty("token", if (to < rows.size) to.toString() else "")
            addProperty("count", rows.size)
        }
    }

    /** A page of rows paged by page number from 1: next_page_no is 0 at the end. */
    fun pageByNumber(rows: List<JsonElement>, pageNo: Int, size: Int = 10): JsonObject {
        val page = maxOf(pageNo, 1)
        val from = minOf(rows.size, (page - 1) * size)
        val to = minOf(rows.size, from + size)
        return JsonObject().apply {
            add("list", outAll(rows.subList(from, to)))
            addProperty("next_page_no", if (to < rows.size) page + 1 else 0)
            addProperty("token", if (to < rows.size) (page + 1).toString() else "")
            addProperty("count", rows.size)
        }
    }

    fun userByToken(token: String?): JsonObject? =
        if (token.isNullOrEmpty()) null else table("users").firstOrNull { it.get("token").text() == token }

    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    companion object {
        /** The folder of this stand-in: stubs/server under the project's root (tests and runs start there). */
        val home: File get() = File(System.getProperty("basedir") ?: ".", "stubs/server")

        /** The seed: every file of seed/, the rows of a table that several files name joined. */
        fun load(): Store {
            val seed = JsonObject()
            home.resolve("seed").listFiles { f -> f.name.endsWith(".json") }!!.sorted().forEach { f ->
                JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { (k, v) ->
                    val had = seed.get(k)
                    if (had != null && had.isJsonArray && v.isJsonArray) had.asJsonArray.addAll(v.asJsonArray) else seed.add(k, v)
                }
            }
            return Store(seed)
        }
    }
}
