// Stands in for a function-kind enum of Kotlin's compiler (shrunk into the app), which the app's copy of its function-type check compares against.
package ql

enum class n_2 { h }
