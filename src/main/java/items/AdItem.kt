package items

/**
 * One entry handed to a reward listener: [handler] holds the entry's values in its target, and
 * [block] builds the entry's extra value.
 */
class AdItem(val handler: Handler, val block: Block) {
    class Handler(val target: Any?)

    fun interface Block {
        fun create(): Any?
    }
}
