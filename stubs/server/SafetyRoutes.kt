// Stand-in for the app's backend: the safety map: counts, crime types, reports and event news.
package server

fun StandInServer.safetyRoutes() {
}
