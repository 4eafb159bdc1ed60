package api

/**
 * With filterFirst, errorFilter is asked before the loader's error handler.
 */
class RequestOptions(val filterFirst: Boolean = true, val errorFilter: ErrorFilter? = null)
