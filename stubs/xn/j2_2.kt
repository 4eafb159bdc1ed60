// Stands in for kotlinx.coroutines' internal NotCompleted marker (shrunk into the app), which the app's copy of its segment implements.
package xn

interface j2_2
