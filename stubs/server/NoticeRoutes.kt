// Stand-in for the app's backend: notices: the list, unread count, delete and remind toggles.
package server

fun StandInServer.noticeRoutes() {
}
