// Stand-in for the app's backend: VIP: products and the user's power.
package server

fun StandInServer.vipRoutes() {
}
