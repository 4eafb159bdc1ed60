// Stand-in for the app's backend: elections: schedule, candidates and the discussion.
package server

fun StandInServer.electionRoutes() {
}
