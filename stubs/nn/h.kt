// Stands in for the flexible-type class of Kotlin's type checker (shrunk into the app), which the app's copy of its supertype walk tests for.
package nn

interface h : f_2
