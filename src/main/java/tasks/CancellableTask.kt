package tasks

/** A started piece of work that its owner can stop (ViewSupplier kind 5). */
interface CancellableTask {
    fun cancel()
}
