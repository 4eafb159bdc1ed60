// Stands in for a simple-type class of Kotlin's type checker (shrunk into the app), which the app's copy of its supertype walk tests for.
package types

interface g0_2 : nn.f_2
