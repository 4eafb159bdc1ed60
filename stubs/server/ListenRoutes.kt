// Stand-in for the app's backend: listening: the article's text and the listen list.
package server

fun StandInServer.listenRoutes() {
}
