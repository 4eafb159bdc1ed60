package api

/**
 * The envelope of every backend response: a code, a message and the data.
 */
interface ApiResponse<T> {
    fun code(): Int

    fun msg(): String?

    fun data(): T

    fun isCodeOk(): Boolean
}
