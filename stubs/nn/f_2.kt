// Stands in for the type marker of Kotlin's type checker (shrunk into the app), which the app's copy of its type equality takes.
package nn

interface f_2
