// Stand-in for the app's backend: ads: the ad config, bids and ad event reports.
package server

fun StandInServer.adRoutes() {
}
