package app.repository

/**
 * This named subclass fixes the type argument of vb.a to String.
 */
class StringTypeToken : vb.a<String>() {}
