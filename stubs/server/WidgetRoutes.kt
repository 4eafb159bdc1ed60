// Stand-in for the app's backend: home-screen widgets' news and data.
package server

fun StandInServer.widgetRoutes() {
}
