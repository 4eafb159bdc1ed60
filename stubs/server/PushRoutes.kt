// Stand-in for the app's backend: push: the resident and local pushes, history today, the FCM token.
package server

fun StandInServer.pushRoutes() {
}
