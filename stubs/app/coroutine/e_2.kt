// Stands in for kotlinx.coroutines' internal ConcurrentLinkedListNode (shrunk into the app), the node the app's copy of its segment extends.
package app.coroutine

abstract class e_2<N : e_2<N>>(prev: N?) {
    @Volatile
    private var next: N? = null

    @Volatile
    private var prev: N? = prev

    /** next: the following node, null at the tail. */
    fun b(): N? = next

    /** isRemoved */
    abstract fun c(): Boolean

    /** remove: links the neighbours past this node. */
    fun d() {
        val prev = this.prev
        val next = this.next
        prev?.next = next
        next?.prev = prev
        this.prev = null
    }
}
