// Stand-in for the app's backend: posts: subjects, the file token, upload and success chain, publishing and the user's content.
package server

fun StandInServer.postRoutes() {
}
