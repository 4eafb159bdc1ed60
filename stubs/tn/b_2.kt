// Stands in for the depth-first search utility of Kotlin's compiler (shrunk into the app); its neighbours interface c_2 is what the app's merged PagAdEventBridge implements.
package tn

class b_2 {
    interface c_2 {
        fun p(descriptor: Any): Iterable<Any>
    }
}
