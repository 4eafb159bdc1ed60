// Stand-in for the app's backend: search: news, media, posts, hint words.
package server

fun StandInServer.searchRoutes() {
}
