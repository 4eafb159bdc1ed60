package app.splash

/**
 * Fixes vb.a's type argument to String and adds no members.
 */
class StringTypeHolder : vb.a<String>()
