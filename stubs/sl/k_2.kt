// Stands in for a class-mapping step of Kotlin's compiler (shrunk into the app) that the app's merged PagAdEventBridge asks for a replacement class.
package sl

interface k_2 {
    fun f(descriptor: tl.e_2): Any?
}
