// Stand-in for the app's backend: comments and replies: lists, posts, likes, reports and deletes.
package server

fun StandInServer.commentRoutes() {
}
