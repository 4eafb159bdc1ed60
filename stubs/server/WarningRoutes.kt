// Stand-in for the app's backend: the safety warnings of the local tab's safety page. The missing persons and the
// FBI's wanted persons page through the store's rows by token, newest first; a person's detail is the asked row of
// either table, a missing child's the asked row of the missing children (an unknown id is refused).
package server

import com.google.gson.JsonObject

fun StandInServer.warningRoutes() {
    fun newest(table: String) = store.table(table).sortedByDescending { it.get("publish_time").asLong }

    on("/api/localization/us/missingPersonList") { call -> store.pageByToken(newest("missing_persons"), call.str("token")) }
    on("/api/localization/us/wantedWarrantList") { call -> store.pageByToken(newest("wanted_persons"), call.str("token")) }
    on("/api/localization/us/wantedWarrantDetail") { call ->
        val person = store.find("wanted_persons", "id", call.str("id")) ?: store.find("missing_persons", "id", call.str("id"))
            ?: throw Fail(-5007, "person not found")
        JsonObject().apply { add("info", store.out(person)) }
    }
    on("/api/localization/us/missingChildrenDetail") { call ->
        val child = store.find("missing_children", "id", call.str("id")) ?: throw Fail(-5007, "child not found")
        JsonObject().apply { add("info", store.out(child)) }
    }
}
