// Stand-in for the app's backend: points: check-in, tasks, claims, goods and exchanges, histories.
package server

fun StandInServer.pointsRoutes() {
}
