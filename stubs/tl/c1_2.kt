// Stands in for the type-parameter descriptor of Kotlin's compiler (shrunk into the app), which the app's copies of its type code take.
package tl

interface c1_2
