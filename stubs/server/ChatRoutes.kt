// Stand-in for the app's backend: the AI chat's streamed answers and article summaries.
package server

fun StandInServer.chatRoutes() {
}
