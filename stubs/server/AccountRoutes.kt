// Stand-in for the app's backend: the account: nickname, photo, block list, reports, a user's home page, the ban
// appeal, and third-party sign-in's answer (the Google or Facebook side can't complete here: the stand-in takes the
// account id it is given and binds it to the caller's user, which keeps the app's language). The caller's user row keeps the users it blocked
// (black_users) and the media it blocked (black_media, see FollowRoutes).
package server

import com.google.gson.JsonObject

fun Store.user(id: Any?): JsonObject = find("users", "id", id) ?: throw Fail(-1, "no such user")

fun StandInServer.accountRoutes() {
    on("/api/user/updateUserInfo") { call ->
        val user = call.user
        if (call.body.has("nickname")) {
            val name = call.str("nickname").trim()
            if (name.isEmpty() || name.length > 30) throw Fail(-5014, "bad nickname")
            user.addProperty("name", name)
        }
        if (call.body.has("app_lang")) user.addProperty("app_lang", call.str("app_lang"))
        null
    }
    on("/api/user/updateUserPhoto") { call ->
        val photo = call.str("photo")
        if (photo.isNotEmpty() && !store.files.containsKey(photo.substringAfter(store.base + "upload/"))) throw Fail(-1, "photo not uploaded")
        call.user.addProperty("photo", photo)
        store.authOf(call.user)
    }
    on("/api/user/queryBlackUserList") { call ->
        val rows = call.user.list("black_users").map { e ->
            val entry = e.asJsonObject
            val other = store.find("users", "id", entry.get("user_id").text())
            JsonObject().apply {
                add("user_id", entry.get("user_id")); add("update_time", entry.get("update_time"))
                for (key in listOf("name", "photo", "city_show", "admin_code", "join_time")) add(key, other?.get(key))
            }
        }
        store.pageByToken(rows, call.str("token"), 100)
    }
    on("/api/media/queryBlackMediaList") { call ->
        val rows = call.user.list("black_media").map { e ->
            val entry = e.asJsonObject
            val media = store.find("media", "media_id", entry.get("media_id").text())
            JsonObject().apply {
                add("media_id", entry.get("media_id")); add("update_time", entry.get("update_time")); add("media_name", media?.get("name"))
                add("icon_url", media?.get("icon_url") ?: media?.get("icon")); add("home_url", media?.get("home_url"))
            }
        }
        store.pageByToken(rows, call.str("token"), 100)
    }
    on("/api/user/report") { call ->
        val other = store.user(call.str("user_id"))
        val black = call.user.list("black_users")
        black.firstOrNull { it.asJsonObject.get("user_id").text() == call.str("user_id") }?.let { black.remove(it) }
        when (call.int("type")) {
            1 -> black.add(JsonObject().apply { add("user_id", other.get("id")); addProperty("update_time", System.currentTimeMillis() / 1000) })
            101 -> Unit
            else -> store.table("reports").add(call.body.copy().apply { add("reporter_id", call.user.get("id")) })
        }
        null
    }
    on("/api/user/homePage") { call ->
        val other = store.user(call.str("user_id"))
        JsonObject().apply {
            add("user", store.out(JsonObject().apply {
                for (key in listOf("id", "account_type", "city", "city_show", "city_id", "join_time", "name", "photo")) add(key, other.get(key))
            }))
        }
    }
    on("/api/user/blackAppeal") { call ->
        if (call.str("content").isBlank()) throw Fail(-1, "empty appeal")
        store.table("appeals").add(call.body.copy().apply { add("user_id", call.user.get("id")) })
        JsonObject()
    }
    on("/api/user/thirdLogin") { call ->
        if (call.str("account_id").isEmpty()) throw Fail(-1, "no account")
        val user = store.find("users", "account_id", call.str("account_id")) ?: call.user
        user.addProperty("account_id", call.str("account_id"))
        user.addProperty("account_type", call.int("type"))
        // The signed-in user keeps the language that the app sends.
        if (call.appLang.isNotEmpty()) user.addProperty("app_lang", call.appLang)
        if (!user.has("token") || user.get("token").text().isEmpty()) user.addProperty("token", store.newToken())
        store.authOf(user)
    }
}
