package app.ui.callbacks2

/**
 * The subclass keeps List<Long> in its generic supertype, readable at runtime.
 */
class LongListTypeToken : vb.a<List<Long>>()
