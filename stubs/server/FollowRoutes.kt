// Stand-in for the app's backend: follows: media and cities.
package server

fun StandInServer.followRoutes() {
}
