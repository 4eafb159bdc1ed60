// Stand-in for the app's backend: settings: topics, notice settings and the other settings the app saves.
package server

fun StandInServer.settingsRoutes() {
}
