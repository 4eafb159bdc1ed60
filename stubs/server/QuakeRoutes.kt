// Stand-in for the app's backend: earthquakes and their news.
package server

fun StandInServer.quakeRoutes() {
}
