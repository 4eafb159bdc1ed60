package api

/**
 * With filterFirst, errorFilter is asked before the loader's error handler.
 */
class RequestOptions(val filterFirst: Boolean = false, val errorFilter: ErrorFilter? = null)
