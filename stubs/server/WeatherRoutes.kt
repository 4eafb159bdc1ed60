// Stand-in for the app's backend: weather: current, hourly and daily weather, alerts, backgrounds.
package server

fun StandInServer.weatherRoutes() {
}
