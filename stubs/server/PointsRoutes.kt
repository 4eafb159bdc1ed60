// Stand-in for the app's backend: points. The seed's tasks and goods; each user's balance on the user's row, their
// claims and exchanges as rows of points_records and exchange_records. A claim adds the task's points once per round
// (daily tasks count today's claims), check-in keeps a streak of days, an exchange takes the goods' price.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

private fun today(): Long = LocalDate.now().toEpochDay()

private fun JsonObject.id(): String = get("id").text()

/** The user's claims of a task that count for its round: today's for a daily task, all for the others. */
private fun Store.claims(user: JsonObject, task: JsonObject): List<JsonObject> = table("points_records").filter {
    it.get("user_id").text() == user.id() && it.get("task_id").text() == task.get("task_id").text() &&
        (task.get("fre_type").text() != "1" || it.get("day").asLong == today())
}

/** Check-in days in a row up to today or yesterday; 0 once a day was missed. */
private fun checkInDays(user: JsonObject): Int {
    val last = user.get("check_in_day")?.asLong ?: return 0
    return if (last >= today() - 1) user.get("check_in_days").asInt else 0
}

private fun Store.pointsOf(user: JsonObject): JsonObject = JsonObject().apply {
    addProperty("points", user.get("points")?.asLong ?: 0)
    addProperty("update_time", System.currentTimeMillis())
}

private fun Store.record(table: String, user: JsonObject, row: JsonObject): JsonObject = row.apply {
    addProperty("id", newId())
    addProperty("user_id", user.id())
    addProperty("day", today())
    addProperty("create_time", System.currentTimeMillis())
    table(table).add(this)
}

private fun Store.mine(table: String, user: JsonObject): List<JsonObject> =
    table(table).filter { it.get("user_id").text() == user.id() }.sortedByDescending { it.get("create_time").asLong }

fun StandInServer.pointsRoutes() {
    on("/api/points/task/list/get") { call ->
        val list = JsonArray()
        for (task in store.table("points_tasks")) {
            val claims = store.claims(call.user, task)
            list.add(store.out(task.copy().apply {
                getAsJsonObject("round_config")?.addProperty("complete_count", claims.size)
                getAsJsonArray("stage_config")?.forEachIndexed { i, stage ->
                    stage.asJsonObject.addProperty("completed", if (claims.any { it.get("stage_id").asInt == i + 1 }) 1 else 0)
                }
            }))
        }
        JsonObject().apply { add("task_list", list) }
    }
    on("/api/points/user/get") { call ->
        JsonObject().apply {
            add("user_points", store.pointsOf(call.user))
            add("points_config", JsonObject().apply { addProperty("vip_multiplier", "1.5") })
            add("currency_info", JsonObject().apply {
                addProperty("points_exchange_rate", 1000); addProperty("currency", "USD"); addProperty("currency_sign", "$")
            })
            add("check_in_info", JsonObject().apply { addProperty("check_in_days", checkInDays(call.user)) })
        }
    }
    on("/api/points/task/complete") { call ->
        val user = call.user
        val task = store.find("points_tasks", "task_id", call.int("task_id")) ?: throw Fail(-6100, "no such task")
        val stage = call.int("stage_id")
        val claims = store.claims(user, task)
        val stages = task.getAsJsonArray("stage_config")
        var points = if (stages != null) {
            if (stage !in 1..stages.size() || claims.any { it.get("stage_id").asInt == stage }) throw Fail(-6102, "already claimed")
            stages[stage - 1].asJsonObject.get("points").asInt
        } else {
            val round = task.getAsJsonObject("round_config")
            if (claims.size >= round.get("round").asInt) throw Fail(-6102, "already claimed")
            round.get("points").asInt
        }
        if (call.int("watch_ads") == 1) points = (points * (task.get("ads_multiplier").text().toDoubleOrNull() ?: 1.0)).toInt()
        user.addProperty("points", (user.get("points")?.asLong ?: 0) + points)
        if (task.get("task_id").asInt == 110) {
            user.addProperty("check_in_days", checkInDays(user) + 1)
            user.addProperty("check_in_day", today())
        }
        store.record("points_records", user, JsonObject().apply {
            addProperty("task_id", task.get("task_id").asInt); addProperty("stage_id", stage)
            addProperty("change_type", 1); addProperty("points", points); addProperty("count_for_round", claims.size + 1)
        })
        JsonObject().apply {
            addProperty("add_points", points)
            add("user_points", store.pointsOf(user))
            add("check_in_info", JsonObject().apply { addProperty("check_in_days", checkInDays(user)) })
        }
    }
    on("/api/points/mall/goods/query") { _ -> JsonObject().apply { add("list", store.outAll(store.table("points_goods"))) } }
    on("/api/points/mall/goods/exchange") { call ->
        val user = call.user
        val goods = store.find("points_goods", "item_id", call.str("item_id")) ?: throw Fail(-6100, "no such goods")
        val vip = user.get("is_vip")?.asInt == 1
        val price = listOf(if (vip) goods.get("vip_discounted_points").asInt else 0, if (vip) goods.get("vip_points").asInt else 0,
            goods.get("discounted_points").asInt, goods.get("points").asInt).first { it > 0 }
        val balance = user.get("points")?.asLong ?: 0
        if (balance < price) throw Fail(-6101, "not enough points")
        user.addProperty("points", balance - price)
        store.record("exchange_records", user, JsonObject().apply {
            addProperty("item_id", goods.get("item_id").text()); addProperty("name", goods.get("name").text())
            addProperty("image", goods.get("item_img").text()); addProperty("points", price.toString())
            addProperty("type", goods.get("type").asInt); addProperty("award_code", "")
            addProperty("audit_status", if (goods.get("type").asInt == 1) 0 else 1)
            addProperty("price", goods.get("price").text()); addProperty("vip_days", goods.get("vip_days").asInt)
        })
        store.record("points_records", user, JsonObject().apply {
            addProperty("task_id", 1000); addProperty("change_type", 2); addProperty("points", price)
            addProperty("count_for_round", 0); addProperty("goods_name", goods.get("name").text())
            addProperty("goods_item_id", goods.get("item_id").text())
        })
        JsonObject().apply { add("user_points", store.pointsOf(user)) }
    }
    on("/api/points/exchange/records/query") { call ->
        store.pageByNumber(store.mine("exchange_records", call.user), call.int("page_no"))
    }
    on("/api/points/user/records/query") { call ->
        store.pageByNumber(store.mine("points_records", call.user), call.int("page_no"))
    }
}
