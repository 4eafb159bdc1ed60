// Stands in for the class descriptor of Kotlin's compiler (shrunk into the app), which the app's copy of its function-type check casts to.
package tl

interface e_2
