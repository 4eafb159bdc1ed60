// Stand-in for the app's backend: the start: app config, version, deep links and share codes, the home pop-up.
package server

fun StandInServer.startRoutes() {
}
