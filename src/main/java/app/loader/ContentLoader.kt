package app.loader

/**
 * Loads a piece of content on demand and hands back the result.
 */
fun interface ContentLoader {
    fun call(): Any?
}
