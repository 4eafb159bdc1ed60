// Stand-in for the app's backend: an article: its detail, related and continued news, reactions, favourites, sharing.
package server

fun StandInServer.articleRoutes() {
}
