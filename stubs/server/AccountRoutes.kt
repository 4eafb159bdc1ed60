// Stand-in for the app's backend: the account: nickname, photo, block list.
package server

fun StandInServer.accountRoutes() {
}
