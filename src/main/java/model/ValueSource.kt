package model

/** A source of a list of values. */
interface ValueSource {
    fun getList(): List<Any>

    fun isEmpty(): Boolean
}
