// Stand-in for the app's backend: VIP. The seed's products; the user's power from the user's row. An order is
// verified only for a purchase token that the stand-in's orders table holds (Play answers unpaid here, so none).
package server

import com.google.gson.JsonObject

fun StandInServer.vipRoutes() {
    on("/api/pay/queryPayGoods") { _ -> JsonObject().apply { add("list", store.outAll(store.table("vip_products"))) } }
    on("/api/pay/getUserPower") { call -> JsonObject().apply { add("user_power", store.authOf(call.user).get("user_power")) } }
    on("/api/pay/verifyOrder", "/api/pay/recoveryOrder") { call ->
        val user = call.user
        store.find("orders", "purchase_token", call.str("receipt_data")) ?: throw Fail(-7001, "order not paid")
        user.addProperty("is_vip", 1)
        null
    }
}
