// Stand-in for the app's backend: the pages of the country editions' local tab. Korea's card news are the store's
// card news (media_type 10), newest first, paged by token (refresh_mode 0 starts again). Brazil's lottery results are the
// store's draws of the asked lottery (lottery_type 0: every lottery), newest first, paged by token; each draw's
// results go out as the JSON text that the app reads (lottery_data).
package server

fun StandInServer.editionRoutes() {
    on("/api/customization/kr/cardNews") { call ->
        val cards = store.table("news").filter { it.get("media_type").text() == "10" }.sortedByDescending { it.get("publish_time").asLong }
        store.pageByToken(cards, if (call.int("refresh_mode") == 0) "" else call.str("token"))
    }
    on("/api/localization/br/lotteryList") { call ->
        val type = call.int("lottery_type")
        val draws = store.table("lottery_draws").filter { type == 0 || it.get("lottery_type").asInt == type }
            .sortedByDescending { it.get("draw_time").asLong }
            .map { draw -> draw.deepCopy().apply { addProperty("lottery_data", draw.get("lottery_data").toString()) } }
        store.pageByToken(draws, call.str("token"))
    }
}
