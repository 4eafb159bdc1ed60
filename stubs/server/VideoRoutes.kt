// Stand-in for the app's backend: short videos.
package server

fun StandInServer.videoRoutes() {
}
