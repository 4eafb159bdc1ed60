// Stands in for a function interface of a library (shrunk into the app) that the app's merged helper class implements.
package z8

interface g {
    fun apply(obj: Any?): Any?
}
