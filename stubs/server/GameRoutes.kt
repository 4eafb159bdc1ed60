// Stand-in for the app's backend: the word game.
package server

fun StandInServer.gameRoutes() {
}
