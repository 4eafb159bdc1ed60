// Stands in for kotlin-stdlib's CoroutineStackFrame (shrunk into the app): the caller frame the app's copy of the scope coroutine reports.
package vk

interface e_2 {
    val callerFrame: e_2?
}
