// Stand-in for the app's backend: sign-in and the user. Init issues a token and a new user (or finds the one that a
// third-party account was bound to); sign-in binds the account to the caller's user; the user's fields change with
// the app's updates.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A new user with the fields that the app's User reads; its language is unknown until the app sends one (updateUserInfo, a sign-in, a log-out's new user). */
fun Store.newUser(): JsonObject {
    val id = newId()
    return JsonObject().apply {
        addProperty("id", id)
        addProperty("account_type", 0)
        addProperty("name", "Reader $id")
        addProperty("photo", "{base}img/avatar.png")
        addProperty("city", "")
        addProperty("city_show", "")
        addProperty("city_id", "")
        addProperty("lat", "0")
        addProperty("lon", "0")
        add("preference_list", JsonArray())
        addProperty("follow_count", 0)
        addProperty("collection_count", 0)
        addProperty("join_time", System.currentTimeMillis() / 1000)
        addProperty("last_time", System.currentTimeMillis() / 1000)
        addProperty("is_new_user", 1)
        addProperty("join_country", "US")
        addProperty("last_country", "US")
        addProperty("app_lang", "")
        addProperty("user_type", 0)
        addProperty("account_id", "")
        for (notice in listOf("reply_notice", "refer_notice", "like_notice", "comment_notice", "like_content_notice",
                "hot_news_notice", "history_news_notice", "weather_notice", "bad_weather_notice", "daily_paper_notice",
                "interact_info_for_self", "safe_map_notice", "simple_news_notice", "google_trend_notice", "sign_in_notice",
                "program_news_notice", "edit_news_notice", "country_news_notice", "evening_paper_notice",
                "morning_paper_notice", "sound_vibration")) addProperty(notice, 1)
        addProperty("notice_freq", 3)
        addProperty("dnd_mode", 0)
        add("push_category_close", JsonArray())
        addProperty("points", 0)
        addProperty("is_vip", 0)
    }
}

/** The fields that AuthModel and UserInfoRsp carry beside the user. */
fun Store.authOf(user: JsonObject): JsonObject = JsonObject().apply {
    add("user", out(user.copy().apply { remove("token") }))
    addProperty("token", user.get("token").text())
    add("user_power", JsonObject().apply {
        addProperty("subscription_status", 0); addProperty("is_vip", user.get("is_vip")?.asInt ?: 0)
        addProperty("vip_expire_time", 0); addProperty("vip_left_second", 0); addProperty("tried", 0)
        addProperty("life_time_flag", 0); addProperty("item_id", ""); addProperty("month_type", 0)
        addProperty("total_expire_time", 0); addProperty("exchange_item_name", ""); addProperty("expire_status", 0)
    })
    add("follow_list", JsonArray())
    add("visible_config", JsonObject().apply { addProperty("default_limit", 0); add("lang_limit", JsonObject()) })
    addProperty("election_flag", "US")
    addProperty("cpi", "")
}

fun StandInServer.userRoutes() {
    on("/api/enter/init") { call ->
        val account = call.str("account_id")
        val user = (if (account.isNotEmpty()) store.find("users", "account_id", account) else null)
            ?: store.userByToken(call.token)?.takeIf { call.int("is_logout") == 0 }
            ?: store.newUser().also { store.table("users").add(it) }
        // A logged-out app's new user keeps the language that the app sends.
        if (call.int("is_logout") == 1 && call.appLang.isNotEmpty()) user.addProperty("app_lang", call.appLang)
        user.addProperty("token", store.newToken())
        store.authOf(user)
    }
    on("/api/user/info") { call -> store.authOf(call.user) }
    on("/api/user/fcmToken") { call -> call.user.addProperty("fcm_token", call.str("token")); null }
    // The kind of user that the app made out after the start (from its install campaign or the link it came by).
    on("/api/user/updateUserType") { call -> call.user.addProperty("user_type", call.int("user_type")); store.authOf(call.user) }
    // The categories that the user follows: kept as the user's preference_list, which the answer's user carries.
    on("/api/user/updatePreference") { call ->
        call.user.add("preference_list", call.body.get("preference_list")?.takeIf { it.isJsonArray } ?: JsonArray())
        JsonObject().apply { add("user", store.authOf(call.user).get("user")) }
    }
}
